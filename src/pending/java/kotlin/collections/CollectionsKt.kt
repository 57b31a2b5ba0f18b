@file:JvmName("CollectionsKt")

package kotlin.collections

import app.callback.DispatchLambda
import kotlin.random.Random

/**
 * Adds all elements of the given [elements] collection to [collection].
 */
public fun <T> c(collection: MutableCollection<in T>, elements: Iterable<T>) {
    // Whether duplicates are kept follows the target collection's own rules, so a Set stores each
    // value once.
    collection.addAll(elements)
}

/**
 * Adds all elements of the given [elements] sequence to [collection].
 */
public fun <T> d(collection: MutableCollection<in T>, elements: Sequence<T>) {
    collection.addAll(elements)
}

/**
 * Adds all elements of the given [elements] array to [collection].
 */
public fun <T> e(collection: MutableCollection<in T>, elements: Array<out T>) {
    collection.addAll(elements)
}

/**
 * Returns `true` if all elements match the given [predicate].
 */
public fun <T> f(collection: Collection<T>, predicate: (T) -> Boolean): Boolean = collection.all(predicate)

/**
 * Returns a reversed mutable view of the original list.
 */
public fun <T> g(list: ArrayList<T>): MutableList<T> = list.asReversed()

/**
 * Searches the sorted list for the specified [element] using the binary search algorithm.
 */
public fun <T : Comparable<T>> h(list: List<T?>, element: T?): Int = list.binarySearch(element)

/**
 * Splits the list into chunks of the given [size].
 */
public fun <T> i(list: ArrayList<T>, size: Int): List<List<T>> = list.chunked(size)

/**
 * Returns the size of this iterable, or 10 if the size is unknown.
 */
public fun <T> j(iterable: Iterable<T>): Int {
    // This is only an estimate. An Iterable that is not a Collection reports 10 whether it holds 0
    // or 1000 elements.
    return if (iterable is Collection<*>) iterable.size else 10
}

/**
 * Returns a list containing all elements of the original list except the last one.
 */
public fun <T> k(list: List<T>): List<T> = list.dropLast(1)

/**
 * Returns the first element.
 *
 * @throws NoSuchElementException if the collection is empty.
 */
public fun <T> l(collection: Collection<T>): T = collection.first()

/**
 * Returns a set containing all elements that are contained by both sets.
 */
public fun <T> m(set: Set<T>, other: Set<T>): Set<T> = set.intersect(other)

/**
 * Appends the string from all the elements separated using [separator] and using the given [prefix] and [postfix]
 * to the given [builder] and returns it.
 * Bits set in [defaultsMask] leave the matching argument at its default value.
 */
public fun <T> n(
    iterable: Iterable<T>,
    builder: StringBuilder,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaultsMask: Int
): Appendable =
    iterable.joinTo(
        builder,
        separator = if ((defaultsMask and 2) != 0) ", " else separator!!,
        prefix = if ((defaultsMask and 4) != 0) "" else prefix!!,
        postfix = if ((defaultsMask and 8) != 0) "" else postfix!!,
        limit = if ((defaultsMask and 16) != 0) -1 else 0,
        transform = if ((defaultsMask and 64) != 0) null else transform
    )


/**
 * Creates a string from all the elements separated using [separator] and using the given [prefix] and [postfix].
 * Bits set in [defaultsMask] leave the matching argument at its default value.
 */
public fun <T> o(
    iterable: Iterable<T>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaultsMask: Int
): String =
    iterable.joinToString(
        separator = if ((defaultsMask and 1) != 0) ", " else separator!!,
        prefix = if ((defaultsMask and 2) != 0) "" else prefix!!,
        postfix = if ((defaultsMask and 4) != 0) "" else postfix!!,
        limit = if ((defaultsMask and 8) != 0) -1 else 0,
        transform = if ((defaultsMask and 32) != 0) null else transform
    )

/**
 * Returns a list containing the results of applying the given [transform] function
 * to each element in the original collection.
 */
public fun <T, R> p(collection: Collection<T>, transform: (T) -> R): List<R> = collection.map(transform)

/**
 * Returns the smallest element or null if it is empty.
 */
public fun <T : Comparable<T>> q(list: ArrayList<T>): T? = list.minOrNull()

/**
 * Returns a random element from this collection using the given [random] source.
 *
 * @throws NoSuchElementException if this collection is empty.
 */
public fun <T> r(collection: Collection<T>, random: Random.Default): T = collection.random(random)

/**
 * Removes all elements from [list] that match the given [predicate].
 */
public fun <T> s(list: MutableList<T>, predicate: DispatchLambda) {
    // Removes in place from the passed list. Every matching element is removed, not only the first
    // one.
    list.removeAll(predicate)
}

/**
 * Removes the last element from this list if it's not empty.
 */
public fun <T> t(list: ArrayList<T>) {
    // An empty list is left unchanged and no exception is thrown.
    list.removeLastOrNull()
}

/**
 * Retains only elements of [set] that match the given [predicate].
 */
public fun <T> u(set: MutableSet<T>, predicate: (T) -> Boolean) {
    // Non-matching elements are removed in place. On an empty set this does nothing.
    set.retainAll(predicate)
}

/**
 * Returns an array of Boolean containing all the elements of this list.
 */
public fun v(list: ArrayList<Boolean>): BooleanArray = list.toBooleanArray()

/**
 * Appends all elements to the given [destination] list.
 */
public fun <T> w(iterable: Iterable<T>, destination: ArrayList<T>): Collection<T> = iterable.toCollection(destination)

/**
 * Returns a new [HashSet] of all elements in this list.
 */
public fun <T> x(list: ArrayList<T>): HashSet<T> = list.toHashSet()

/**
 * Returns a set containing all distinct elements from both sets.
 */
public fun <T> y(set: Set<T>, other: Set<T>): Set<T> = set.union(other)
