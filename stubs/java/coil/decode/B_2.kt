/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the SVG
 * decoder's factory, which is coil-svg's SvgDecoder.Factory.
 */
package coil.decode

typealias B_2 = SvgDecoder.Factory
