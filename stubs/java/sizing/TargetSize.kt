/*
 * Stand-in for coil's dimension type under the name the app gives it: a side of a size, in pixels
 * (coil.size.a_2) or undefined (coil.size.b).
 */
package sizing

interface TargetSize
