/*
 * Stand-in for a renamed (R8) internal of AndroidSVG that the code names in a signature (no artifact
 * holds it; the served androidsvg-aar 1.4 has only the public names); nothing of it is used.
 */
package com.caverock.androidsvg

class m0_2
