package tracking

/**
 * What a dynamic-link lookup found: the link (empty when there is none) and the ordinal of the
 * platform that served it.
 */
class DeepLinkInfo {
    @JvmField
    var source: Int = 0

    @JvmField
    var link: String = ""
}
