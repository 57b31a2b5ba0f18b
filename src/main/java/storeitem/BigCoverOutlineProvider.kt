package storeitem

/**
 * The rounded clip of a store shelf's big cover video.
 */
class BigCoverOutlineProvider : OutlineProvider(0)
