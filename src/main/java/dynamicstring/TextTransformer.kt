package dynamicstring

/**
 * A text transformer for inflated views. Kind 1 holds the set of attribute names whose texts it
 * sets, kind 0 one transform rule; [target] holds that set or rule.
 */
class TextTransformer(@JvmField val kind: Int) {
    @JvmField
    var target: Any? = null
}
