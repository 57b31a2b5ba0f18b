package event

import com.fenlevel.video.adapter.VideoPageData

/** Asks the player to put [newPages] where [oldPage] stands in its page list. */
class PageReplaceEvent(
    @JvmField val oldPage: VideoPageData?,
    @JvmField val newPages: List<VideoPageData>,
)
