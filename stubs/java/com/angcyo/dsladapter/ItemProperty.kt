/*
 * Stand-in for DslAdapter (com.github.angcyo:DslAdapter, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): a property of an item
 * whose change updates the item in its adapter.
 */
package com.angcyo.dsladapter

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ItemProperty<T>(private var value: T) : ReadWriteProperty<DslAdapterItem, T> {
    override fun getValue(thisRef: DslAdapterItem, property: KProperty<*>): T = value

    override fun setValue(thisRef: DslAdapterItem, property: KProperty<*>, value: T) = s(thisRef, property, value)

    /** Sets the value; a changed value updates the item. */
    fun s(thisRef: DslAdapterItem, property: KProperty<*>, value: T) {
        if (this.value == value) return
        this.value = value
        thisRef.C = true
        thisRef.f(j(thisRef, false, true, property.name, 0))
    }
}
