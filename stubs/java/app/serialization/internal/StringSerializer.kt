/*
 * Stand-in for kotlinx.serialization's renamed String serializer, named by
 * app.callback.DispatchLambda: the library's public one.
 */
package app.serialization.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object StringSerializer : KSerializer<String> by String.serializer()
