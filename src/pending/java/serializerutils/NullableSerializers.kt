package serializerutils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/** The nullable form of a serializer (kotlinx.serialization's own). */
object NullableSerializers {
    @Suppress("UNCHECKED_CAST")
    fun toNullable(serializer: KSerializer<*>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
}
