/*
 * Stand-in for kotlinx.serialization's renamed builtin collection serializers, called by
 * app.util.CommonUtils: a a list of the element's serializer, b a map of key and value
 * serializers (the library's ListSerializer and MapSerializer).
 */
package r5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer

@Suppress("UNCHECKED_CAST")
object a_2 {
    @JvmStatic
    fun a(element: KSerializer<*>): KSerializer<List<Any?>> = ListSerializer(element as KSerializer<Any?>)

    @JvmStatic
    fun b(key: KSerializer<*>, value: KSerializer<*>): KSerializer<Map<Any?, Any?>> =
        MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>)
}
