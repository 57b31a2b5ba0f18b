package purchase

import com.fenlevel.video.adapter.VideoPageData

/**
 * The answer to buying an episode: the page that was bought and the pages the server sent back.
 */
class BuyResult(val data: VideoPageData, val list: List<VideoPageData>)
