/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the
 * undefined dimension, one instance (b).
 */
package coil.size

class b private constructor() : sizing.TargetSize {
    companion object {
        @JvmField
        val b = b()
    }
}
