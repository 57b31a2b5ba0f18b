/*
 * Where the app keeps a kind of cached file (the image cache goes under it).
 */
package com.tormelin.changdulib.util.storage.filecache

import android.content.Context
import java.io.File

interface CacheDirResolver {
    fun getCacheDir(context: Context): File
}
