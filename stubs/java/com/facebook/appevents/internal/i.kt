/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the download
 * of a file from a url: execute() fetches it on a background thread into the destination and hands
 * the file to the callback; a failed download hands nothing.
 */
package com.facebook.appevents.internal

import java.io.File
import java.net.URL

class i(private val uriStr: String, private val destFile: File, private val callback: h) {
    fun execute() {
        Thread {
            try {
                URL(uriStr).openStream().use { input -> destFile.outputStream().use { input.copyTo(it) } }
                callback.a(destFile)
            } catch (e: Exception) {
            }
        }.start()
    }
}
