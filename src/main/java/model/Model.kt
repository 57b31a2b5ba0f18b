package model

import com.facebook.appevents.ml.MTensor

/**
 * The weights of an on-device model, by name, as c_2 reads them from a downloaded weights file.
 * keyMapping renames the keys that a weights file gives to the names the model keeps; names it
 * does not list are kept as they are.
 */
class Model(val weights: Map<String, MTensor>) {
    companion object {
        @JvmField
        val keyMapping: Map<String, String> = emptyMap()
    }
}
