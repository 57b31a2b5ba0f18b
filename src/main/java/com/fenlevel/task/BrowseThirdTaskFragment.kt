/*
 * Runs one browse task without a view of its own: when started it opens the task's link (the
 * message content) in a browser, handing itself along as a TaskRef. Once the user comes back from
 * the browser the listener hears that the task is done and the fragment removes itself; a task
 * whose link is missing or cannot be opened is reported as failed.
 */
package com.fenlevel.task

import android.app.Activity
import androidx.fragment.app.Fragment
import app.task.dispatch.DispatchTask
import com.fenlevel.push.PushMessage
import java.lang.ref.WeakReference

class BrowseThirdTaskFragment : Fragment() {
    var message: PushMessage? = null
    var isValid = false
    var listener: BrowseTaskController? = null

    /** Set once the link has been handed to the browser launch. */
    var browseEnabled = false

    /** Set while the browser opened by this task is in front. */
    var jumpedToBrowser = false

    override fun onStart() {
        super.onStart()
        if (browseEnabled) return
        val activity = activity ?: return
        val link = message?.content as? String
        if (!isValid || link.isNullOrEmpty()) {
            listener?.showDialogFor(activity)
            remove()
            return
        }
        browseEnabled = true
        DispatchTask(9, WeakReference<Activity>(activity), TaskRef(WeakReference(this)), link).run()
    }

    override fun onResume() {
        super.onResume()
        if (!jumpedToBrowser) return
        jumpedToBrowser = false
        val activity = activity ?: return
        listener?.onUnlockStateChanged(activity, true)
        remove()
    }

    private fun remove() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
