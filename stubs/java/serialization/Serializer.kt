/*
 * Stand-in for kotlinx.serialization's serializer type under the name the app imports it by: the
 * library's KSerializer.
 */
package serialization

typealias Serializer<T> = kotlinx.serialization.KSerializer<T>
