/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): a dimension
 * given in pixels (b).
 */
package coil.size

data class a_2(@JvmField val b: Int) : sizing.TargetSize
