/*
 * Stand-in for a renamed (R8) internal of kotlinx-serialization that the code calls under this
 * name (no artifact holds it; the served kotlinx-serialization 1.9.0 has only the public names):
 * the empty serializers module (a), which is the library's EmptySerializersModule.
 */
package kotlinx.serialization.modules

object e_2 {
    @JvmField
    val a: SerializersModule = EmptySerializersModule
}
