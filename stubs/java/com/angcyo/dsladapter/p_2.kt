/*
 * Stand-in for DslAdapter (com.github.angcyo:DslAdapter, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): the key that tells
 * whether an item is of a given kind: the class name of an item, or of a class.
 */
package com.angcyo.dsladapter

object p_2 {
    @JvmStatic
    fun a(itemOrClass: Any): String = (itemOrClass as? Class<*> ?: itemOrClass.javaClass).name
}
