/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): a size:
 * width a and height b_3 (also read as b), each a dimension in pixels (a_2) or undefined (b);
 * c is the original size, both undefined.
 */
package coil.size

data class f(@JvmField val a: Any, @JvmField val b_3: Any) {
    val b: Any get() = b_3

    companion object {
        @JvmField
        val c = f(coil.size.b.b, coil.size.b.b)
    }
}
