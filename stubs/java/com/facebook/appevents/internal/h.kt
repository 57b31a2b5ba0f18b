/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the callback
 * of a file download: a() with the downloaded file.
 */
package com.facebook.appevents.internal

import java.io.File

interface h {
    fun a(file: File)
}
