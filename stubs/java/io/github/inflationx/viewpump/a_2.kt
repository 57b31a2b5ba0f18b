/*
 * Stand-in for a renamed (R8) name of ViewPump's FallbackViewCreator that the code implements under
 * this name (no artifact holds it): it is the FallbackViewCreator here.
 */
package io.github.inflationx.viewpump

typealias a_2 = FallbackViewCreator
