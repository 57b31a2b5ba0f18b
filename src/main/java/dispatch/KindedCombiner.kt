/*
 * A two-argument function whose kind picks one behavior. Kinds 0 to 2 forward to library helpers.
 * Kinds 3 to 11 are fold steps over coroutine context elements, with p1 as the accumulator and p2
 * as the element. Kind 12 and above build a parametrized serializer for a KClass from its type
 * arguments. Every branch casts its arguments, so the wrong types for a kind throw
 * ClassCastException.
 */
package dispatch

import android.os.Bundle
import com.inmobi.media.ci
import com.inmobi.media.zc
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.A_2
import kotlinx.serialization.modules.e_2
import lookup.SerializerLookup
import org.json.JSONObject
import app.serialization.ClassifierFunction
import builtins.NullableSerializers

class KindedCombiner(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(kind){
            0 -> {
                return ci.a(p1 as String, p2 as Map<String, String>)
            }
            1 -> {
                return zc.a(p1 as Bundle, p2 as String)
            }
            2 -> {
                return TimeoutConfigurations.a(p1 as JSONObject, p2 as Int)
            }
            3 -> {
                // The step of a combined context's toString: the elements joined by ", ".
                val element = p2 as CoroutineContext.Element
                // Folding from "" over elements A and B gives "A" and then "A, B".
                return if ((p1 as String).isEmpty()) element.toString() else "$p1, $element"
            }
            4 -> {
                // plus replaces any element already held under the same key, so later elements
                // win; kinds 6 and 7 do the same.
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            5 -> {
                val flag = p1 as Boolean
                // This cast only checks that p2 is an element; the accumulator passes through
                // unchanged.
                p2 as CoroutineContext.Element
                return flag
            }
            6 -> {
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            7 -> {
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            8 -> {
                // The step that counts a flow collector's context elements.
                p2 as CoroutineContext.Element
                // Folding from 0 over three elements yields 3.
                return (p1 as Int) + 1
            }
            9 -> {
                // Counts thread context elements; a zero count is replaced by the element itself
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // After the first match p1 holds the element rather than an Int, so the count
                    // restarts at 1. Starting from 0, three thread elements give the element, then
                    // 2, then 3. Other elements leave p1 as it is.
                    val count = (p1 as? Int) ?: 1
                    return if (count == 0) element else count + 1
                }
                return p1
            }
            10 -> {
                // Keeps the first ThreadContextElement found; once p1 is non-null, later elements
                // are ignored.
                return (p1 as ThreadContextElement<*>?) ?: if(p2 as CoroutineContext.Element is ThreadContextElement<*>) p2 else null
            }

            11 -> {
                val context = p1 as A_2
                val elements = p2 as CoroutineContext.Element

                if(elements is ThreadContextElement<*>){
                    // For each thread element, the result of updateThreadContext goes into b and
                    // the element goes into c, both at index d, and then d advances. Both arrays
                    // must therefore have room for every thread element in the context.
                    val markerOb = elements.updateThreadContext(context.a)
                    val i = context.d
                    val obArr = context.b
                    obArr[i] = markerOb
                    val i2 = i + 1
                    context.d = i2

                    context.c[i] = elements as ThreadContextElement<Any?>
                }

                return context
            }

            12 -> {
                val kclass = p1 as KClass<*>
                val types = p2 as List<*>
                val serializers = SerializerLookup.serializersFor(e_2.a, types, true)!!
                return SerializerLookup.parametrizedSerializer(kclass, serializers, ClassifierFunction(types, 0))
            }
            else -> {
                val kclass = p1 as KClass<*>
                val types = p2 as List<*>
                val serializers = SerializerLookup.serializersFor(e_2.a, types, true)!!
                val serializer = SerializerLookup.parametrizedSerializer(kclass, serializers, ClassifierFunction(types, 1))
                // Unlike kind 12, this branch wraps the result as nullable, and a missing
                // serializer yields null.
                return if (serializer != null) NullableSerializers.nullable(serializer) else null
            }
        }
    }
}
