/*
 * Stand-in for a renamed kotlinx.serialization platform internal under the name the app calls: whether
 * a class is an interface.
 */
package platform

import kotlin.reflect.KClass

object SerializerChecks {
    @JvmStatic
    fun isInterface(kClass: KClass<*>): Boolean = kClass.java.isInterface
}
