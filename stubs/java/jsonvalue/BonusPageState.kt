/*
 * Stand-in for a renamed (R8) internal of kotlinx-serialization-json that the code calls under this
 * name (no artifact holds it; the served library keeps its JSON literal class internal): a JSON
 * literal of body, a string when isString, else the body's own JSON form (a boolean or a number).
 * coerceToInlineType is the descriptor of the inline class the literal stands for (unused here).
 * Hands on to the served JsonPrimitive.
 */
package jsonvalue

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive

@Suppress("FunctionName")
fun BonusPageState(body: Any, isString: Boolean, coerceToInlineType: SerialDescriptor?): JsonPrimitive = when {
    isString -> JsonPrimitive(body.toString())
    body is Boolean -> JsonPrimitive(body)
    body is Number -> JsonPrimitive(body)
    else -> JsonPrimitive(body.toString())
}
