/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the file
 * filters of the SDK's report files, chosen by kind: 3 accepts crash logs, 4 ANR logs, each named
 * by its prefix, a time and ".json" (crash_log_1700000000.json, anr_log_1700000000.json).
 */
package com.facebook.internal

import java.io.File
import java.io.FilenameFilter

class O(@JvmField val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean =
        Regex(if (kind == 3) "^crash_log_[0-9]+\\.json$" else "^anr_log_[0-9]+\\.json$").matches(name)
}
