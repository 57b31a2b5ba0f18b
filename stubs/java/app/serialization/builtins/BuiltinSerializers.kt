/*
 * Stand-in for kotlinx.serialization's renamed builtins, named by app.callback.DispatchLambda:
 * hands on to the library's public String serializer.
 */
package app.serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object BuiltinSerializers {
    @JvmStatic
    fun getStringDescriptor(companion: String.Companion): KSerializer<String> = companion.serializer()
}
