@file:JvmName("SequencesKt")

package kotlin.sequences

/**
 * Returns a sequence which invokes the function to calculate the next value on each iteration until the function returns `null`.
 */
public fun <T : Any> q(nextFunction: () -> T?): Sequence<T> = generateSequence(nextFunction)

/**
 * Returns a sequence defined by the starting value [seed] and the function [nextFunction], which is invoked to calculate next value based on the previous one on each iteration.
 */
public fun <T : kotlin.text.b> r(seed: T, nextFunction: (T) -> T?): Sequence<T> = generateSequence(seed, nextFunction)

/**
 * Creates a string from all the elements separated using [separator].
 */
public fun s(sequence: Sequence<*>, separator: String): String = sequence.joinToString(separator)


/**
 * Returns a sequence containing the [initial] value and the successive accumulation values of [operation].
 */
public fun <T, A, B> t(
    sequence: Sequence<T>,
    initial: Pair<A, B>,
    operation: (Pair<A, B>, T) -> Pair<A, B>
): Sequence<Pair<A, B>> = sequence.runningFold(initial, operation)

/**
 * Returns a sequence that yields elements of this sequence sorted according to the specified [comparator].
 */
public fun <T> u(sequence: Sequence<T>, comparator: Comparator<in T>): Sequence<T> = sequence.sortedWith(comparator)
