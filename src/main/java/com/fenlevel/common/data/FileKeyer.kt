package com.fenlevel.common.data

import coil.key.Keyer
import coil.request.Options
import java.io.File

/**
 * Coil's cache key for file images: the file's path, with its last change time unless [mode] is
 * 0 (the key the app's own app.cache.FileKeyer makes).
 */
class FileKeyer(mode: Int) : Keyer<File> {
    private val keyer = app.cache.FileKeyer(mode != 0)

    override fun key(data: File, options: Options): String = keyer.key(data, null)
}
