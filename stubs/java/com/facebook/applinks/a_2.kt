/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): a callback
 * type of the app links that the code implements; nothing of it is called.
 */
package com.facebook.applinks

interface a_2
