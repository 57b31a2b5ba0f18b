/*
 * Stand-in for a renamed kotlinx.serialization class under the name the app calls: the serializer of an
 * interface or open class by its runtime type, the library's public PolymorphicSerializer.
 */
package serialization

typealias ClassSerializer<T> = kotlinx.serialization.PolymorphicSerializer<T>
