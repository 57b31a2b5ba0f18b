package com.fenlevel.advertise

/**
 * A named ad slot of the app; each slot made is registered under its name.
 */
class AdSlot(val name: String) {
    init {
        slots[name] = this
    }

    companion object {
        @JvmField
        val slots = HashMap<String, AdSlot>()
    }
}
