/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code creates under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): app.callback.DispatchHandler
 * keeps one beside its odt_storage preferences; nothing of it is called.
 */
package com.facebook.applinks

class b
