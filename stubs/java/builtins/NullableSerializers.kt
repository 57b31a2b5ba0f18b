/*
 * Stand-in for a renamed kotlinx.serialization internal (builtins), under the name the app calls:
 * hands on to the library's public nullable serializer.
 */
package builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object NullableSerializers {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun nullable(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable
}
