package banner

import com.fenlevel.network.data.Banner
import com.fenlevel.network.data.TrackData

/**
 * One banner of a banner popup: its content (image, title, link) and the activity position it is
 * counted under when it shows or is tapped.
 */
class BannerItem(
    @JvmField val content: Banner,
    override val positionId: String? = null,
    override val actionType: Int? = null,
    override val activityType: Int? = null,
    override val exposeType: Int? = null,
) : TrackData {
    override val activityLink: String
        get() = content.href
}
