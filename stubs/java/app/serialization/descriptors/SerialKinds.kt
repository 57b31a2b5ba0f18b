/*
 * Stand-in for kotlinx.serialization's renamed serial kinds, named by app.callback.DispatchLambda:
 * the library's public kinds.
 */
package app.serialization.descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind

@OptIn(ExperimentalSerializationApi::class)
object SerialKinds {
    @JvmField
    val POLYMORPHIC: SerialKind = PolymorphicKind.OPEN
}
