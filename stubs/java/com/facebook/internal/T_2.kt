/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the listener
 * of a web dialog: j() when it completes, with its values or its error.
 */
package com.facebook.internal

import android.os.Bundle
import com.facebook.FacebookException

interface T_2 {
    fun j(bundle: Bundle?, e: FacebookException?)
}
