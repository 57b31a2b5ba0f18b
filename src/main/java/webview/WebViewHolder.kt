package webview

/**
 * Ties a web page's work to the object that owns it (the page's ad stack, for the ads that the
 * page hands in).
 */
class WebViewHolder(@JvmField val owner: Any?)
