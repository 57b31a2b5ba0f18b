package codec

import android.util.Base64

/** The bytes that this Base64 text stands for (the form encrypted files are served in). */
fun String.base64Decode(): ByteArray = Base64.decode(this, Base64.DEFAULT)
