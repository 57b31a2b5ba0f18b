package media

/** The media details that arrived for one video; the player takes them only for the video it has loaded. */
class MediaInfo(@JvmField val videoId: String?)
