/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the result
 * of an image request: a success (l_2) or an error (d_2).
 */
package coil.request

abstract class h
