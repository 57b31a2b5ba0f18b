/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the callback
 * of the user's own profile request: a() with the answer, e() with an error.
 */
package com.facebook.internal

import com.facebook.FacebookException
import org.json.JSONObject

interface P_2 {
    fun a(obj: JSONObject?)

    fun e(exception: FacebookException?)
}
