package crypto

import app.hash.Md5Hasher

/** Encodes a password the way the account API takes it: its lowercase hex MD5. */
object PasswordEncoder {
    @JvmStatic
    fun encode(password: String): String? = Md5Hasher(1).hashString(password)
}
