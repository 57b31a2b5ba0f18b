package banner

import com.fenlevel.network.data.Banner

/**
 * One banner of a banner popup: its content (image, title, link) and whether it was clicked.
 */
class BannerItem(@JvmField val content: Banner) {
    @JvmField
    var clicked = false
}
