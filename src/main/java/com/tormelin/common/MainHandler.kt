/*
 * The main-thread handler of CommonUtils: message -1000 shows its text as a toast (arg1 the
 * duration, arg2 the gravity), message -1020 shows a ViewMessageData's view as a toast.
 */
package com.tormelin.common

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast

class MainHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val context = CommonUtils.appContext ?: return
        when (msg.what) {
            -1000 -> {
                val text = msg.obj as? CharSequence ?: return
                val toast = Toast.makeText(context, text, msg.arg1)
                if (msg.arg2 != 0) toast.setGravity(msg.arg2, 0, 0)
                toast.show()
            }

            -1020 -> {
                val data = msg.obj as? ViewMessageData ?: return
                val view = data.view ?: return
                val toast = Toast(context)
                @Suppress("DEPRECATION")
                toast.view = view
                toast.duration = Toast.LENGTH_SHORT
                toast.setGravity(data.offset, 0, 0)
                toast.show()
            }
        }
    }
}
