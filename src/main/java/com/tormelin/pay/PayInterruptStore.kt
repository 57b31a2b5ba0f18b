/*
 * Where a pay step that the app's end interrupted is kept (PAY_STEP_INTERRUPT_RECORDER), to be
 * reported at the next start; clear drops it.
 */
package com.tormelin.pay

import storage.kv.KeyValueStore
import storage.kv.KeyValueStore2

object PayInterruptStore {
    @JvmField
    val prefs: Lazy<KeyValueStore2> = lazy { KeyValueStore.getStore("pay_step") }

    @JvmStatic
    fun clear() {
        prefs.value.remove()
    }
}
