@file:JvmName("ArraysKt")

package kotlin.collections

import kotlinx.coroutines.internal.u_2

/**
 * Copies the array range into [destination] array beginning at [destinationOffset].
 * 拷贝 array 数组范围，从  [startIndex]开始到 [endIndex]移动到目标数组[destination]从 [destinationOffset]开始
 */
public fun j(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
    // Throws IndexOutOfBoundsException if the range falls outside source or does not fit into
    // destination from destinationOffset.
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the array range into [destination] array beginning at [destinationOffset].
 */
public fun k(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the array range into [destination] array beginning at [destinationOffset].
 */
public fun <T> l(source: Array<out T>, destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the array range into [destination] array beginning at [destinationOffset].
 */
public fun m(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the range [[startIndex], [endIndex]) of [source] to the start of [destination].
 */
public fun n(source: ByteArray, startIndex: Int, endIndex: Int, destination: ByteArray) {
    // The destination offset is always 0. For example, startIndex 2 and endIndex 5 write three
    // bytes to destination[0..2].
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

/**
 * Copies the whole [source] array to the start of [destination].
 */
public fun <T> o(source: Array<out T>, destination: Array<T>) {
    // Destination must be at least source.size long, or the copy throws.
    source.copyInto(destination)
}

/**
 * Fills the whole array with the specified [element].
 */
public fun p(element: Int, array: IntArray) {
    array.fill(element)
}

/**
 * Fills the whole array with the specified [element].
 */
public fun q(array: Array<Any?>, element: u_2) {
    // Every slot ends up holding the same element instance.
    array.fill(element)
}

/**
 * Appends all elements to [builder] between "<" and ">", applying [transform] to each element.
 * 转换 array 数组 每个元素为Char 序列，并且添加到 [builder]
 */
public fun <T> r(array: Array<out T>, builder: StringBuilder, transform: ((T) -> CharSequence)?) {
    // Uses the default ", " separator between elements. A null transform appends the elements
    // unchanged.
    array.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}

/**
 * Joins the bytes between "[" and "]".
 * Bits set in [defaultsMask] leave the matching argument at its default value.
 */
public fun s(limit: Int, defaultsMask: Int, separator: String?, array: ByteArray): String =
    array.joinToString(
        separator = if ((defaultsMask and 1) != 0) ", " else separator!!,
        prefix = if ((defaultsMask and 2) != 0) "" else "[",
        postfix = if ((defaultsMask and 4) != 0) "" else "]",
        limit = if ((defaultsMask and 8) != 0) -1 else limit
    )

/**
 * Joins the values separated by ",".
 */
public fun t(array: DoubleArray): String = array.joinToString(",")

/**
 * Creates a string from all the elements separated using [separator] and using the given [prefix] and [postfix].
 * Bits set in [defaultsMask] leave the matching argument at its default value.
 */
public fun <T> u(
    array: Array<out T>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaultsMask: Int
): String =
    array.joinToString(
        separator = if ((defaultsMask and 1) != 0) ", " else separator!!,
        prefix = if ((defaultsMask and 2) != 0) "" else prefix!!,
        postfix = if ((defaultsMask and 4) != 0) "" else postfix!!,
        limit = -1,
        transform = if ((defaultsMask and 32) != 0) null else transform
    )
