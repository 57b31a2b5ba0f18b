/*
 * Stand-in for a renamed kotlinx.serialization internal (builtins), under the name the app casts
 * to: the enum serializer's values, in declaration order.
 */
package builtins

class EnumValuesHolder<T : Enum<T>>(@JvmField val values: Array<T>)
