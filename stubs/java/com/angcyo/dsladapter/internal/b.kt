/*
 * Stand-in for DslAdapter (com.github.angcyo:DslAdapter, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): an item part whose
 * cached value h is dropped whenever a property that it delegates changes.
 */
package com.angcyo.dsladapter.internal

open class b {
    @JvmField
    var h: Any? = null
}
