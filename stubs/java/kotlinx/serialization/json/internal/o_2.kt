/*
 * Stand-in for a renamed (R8) internal of kotlinx-serialization-json that app.callback.DispatchLambda
 * calls under this name (no artifact holds it): a JSON tree encoder's object, with a the stack of
 * element names being written and N putting an element under its name.
 */
package kotlinx.serialization.json.internal

import kotlinx.serialization.json.JsonElement

class o_2 {
    @JvmField
    val a: ArrayList<String> = ArrayList()

    private val content = LinkedHashMap<String, JsonElement>()

    fun N(key: String, element: JsonElement) {
        content[key] = element
    }
}
