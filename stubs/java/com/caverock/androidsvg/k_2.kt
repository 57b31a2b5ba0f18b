/*
 * Stand-in for a renamed (R8) internal of AndroidSVG that the code calls under this name (no artifact
 * holds it; the served androidsvg-aar 1.4 keeps its CSS rules package-private): a CSS rule, whose
 * selector (a) has a specificity (b).
 */
package com.caverock.androidsvg

class k_2(@JvmField val a: Selector) {
    class Selector(@JvmField val b: Int)
}
