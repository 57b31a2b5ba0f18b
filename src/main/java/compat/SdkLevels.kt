package compat

import dynamicstring.DynamicStringConfig

/** SDK levels that features start at. */
object SdkLevels {
    /** The text rewording of views runs where the dynamic strings do. */
    @JvmStatic
    val rewordMinSdk: Int
        get() = DynamicStringConfig.minSdk
}
