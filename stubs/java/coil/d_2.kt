/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the event
 * listener of a request, which is the served EventListener.
 */
package coil

typealias d_2 = EventListener
