/*
 * The share SDK's platform codes (901 Facebook, 903 Twitter, 905 Google, …) in order, and the
 * account type that the app sends for each.
 */
package com.tormelin.share

object ShareTypes {
    @JvmField
    val codes = intArrayOf(901, 902, 903, 904, 905, 906, 907, 908)

    @JvmField
    val mappedCodes = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
}
