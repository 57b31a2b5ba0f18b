package com.fenlevel.common

import com.fenlevel.ApplicationInit
import java.io.File

/**
 * Folders of the app's caches, made on first use.
 */
object CacheDirs {
    /** The player's video cache (a path), under the app's cache folder. */
    val videoCache: Lazy<Any> = lazy {
        File(ApplicationInit.appContext!!.cacheDir, "video_cache").apply { mkdirs() }.absolutePath
    }
}
