package com.fenlevel.push

/**
 * An in-app push shown when the app comes back to the foreground: a cover (may be empty), the
 * content and a second line, the action link the button opens, the kind (1 sign-in reminder,
 * 2 continue watching), an icon resource (0 for none) and the button's text.
 */
open class PushMessage(
    val cover: String,
    val content: Any?,
    val text: String,
    private val link: String,
    val type: Int,
    val iconRes: Int,
    val buttonText: String
) {
    fun link() = link
}
