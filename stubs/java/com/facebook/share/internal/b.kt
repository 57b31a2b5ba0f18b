/*
 * Stand-in for a renamed (R8) internal of the Facebook share SDK that the code calls under this name
 * (no artifact holds it; the served facebook-share has only the public names): a() turns camera
 * effect arguments into JSON, handed on to the served CameraEffectJSONUtility.
 */
package com.facebook.share.internal

import com.facebook.share.model.CameraEffectArguments
import org.json.JSONObject

object b {
    @JvmStatic
    fun a(arguments: CameraEffectArguments?): JSONObject? = CameraEffectJSONUtility.convertToJSON(arguments)
}
