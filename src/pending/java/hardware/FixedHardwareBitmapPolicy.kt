package hardware

/**
 * The image loader's hardware-bitmap policy where it does not depend on the API level beyond the
 * choice made in MultiPurposeListener (kind 8): hardware bitmaps always allowed (API 28 and
 * later) or never (below 26).
 */
class FixedHardwareBitmapPolicy(@JvmField val allowHardware: Boolean)
