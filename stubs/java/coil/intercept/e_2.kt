/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the
 * interceptor chain of a request; g tells that a cached placeholder was shown.
 */
package coil.intercept

class e_2(@JvmField val g: Boolean)
