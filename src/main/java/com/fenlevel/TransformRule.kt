package com.fenlevel

/**
 * Which attributes of the inflated views get their texts replaced by the string transformer:
 * kind 1 covers the listed attributes of every view, kind 0 those of the app's own views.
 */
class TransformRule(val kind: Int) {
    var attributes: MutableSet<String> = HashSet()
}
