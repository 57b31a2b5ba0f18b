/*
 * Adds background-work helpers and soft-keyboard tracking to an activity base class. Both helpers
 * launch on the lifecycle coroutine scope with the IO dispatcher, which ties the work to the
 * activity's lifecycle. showKeyboard sets keyboardShown, and onPause reads that flag and clears
 * it.
 */
package com.fenlevel

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.coroutineScope
import background.BackgroundTask
import callback.CacheListener
import com.tormelin.common.JobHandle
import com.tormelin.frame.R
import com.tormelin.frame.activity.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseActivity2 : BaseActivity() {
    @JvmField
    var keyboardShown: Boolean = false

    override fun useDarkStatusBarForDefault(): Boolean {
        return this.resources.getBoolean(R.bool.isUseDarkStatueBarForDefault)
    }

    /**
     * Runs the Runnable on the IO dispatcher and delivers no result; the returned handle wraps the
     * launched Job.
     */
    fun asyncCall(apiCall: Runnable): JobHandle {
        return JobHandle(
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                apiCall.run()
            }
        )
    }

    /**
     * [executeAsyncWork] for an AsyncTaskCallback: onStart first, fetchPopUpData off the main
     * thread, onResult on it.
     */
    fun runAction(task: asynctask.AsyncTaskCallback, showWait: Boolean): JobHandle {
        task.onStart()
        return executeAsyncWork(object : CacheListener {
            override fun doInBackground(): Any? = task.fetchPopUpData()

            override fun onResult(result: Any?) = task.onResult(result)
        }, showWait)
    }

    /**
     * 用于在其它线程上执行一些请求 不要在doInBackground里面操作UI 如需要请在onResult里面执行
     */
    fun executeAsyncWork(apiCall: CacheListener, showWait: Boolean): JobHandle {
        if (showWait) {
            showWaiting(0)
        }
        return JobHandle(
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                val resetCall = apiCall.doInBackground()
                // Switching to Main before onResult lets the callback touch views. hideWaiting
                // runs only when showWait is true, which matches the showWaiting call made before
                // launch.
                withContext(Dispatchers.Main) {
                    if (showWait) {
                        hideWaiting()
                    }

                    apiCall.onResult(resetCall)
                }
            }
        )
    }

    /** [executeAsyncWork] for a BackgroundTask: runInBackground off the main thread, onResult on it. */
    fun runTask(task: BackgroundTask, showWait: Boolean): JobHandle =
        executeAsyncWork(object : CacheListener {
            override fun doInBackground(): Any? = task.runInBackground()

            override fun onResult(result: Any?) = task.onResult(result)
        }, showWait)

    fun showKeyboard(text: EditText?) {
        if (text == null) return
        text.requestFocus()
        val imm: InputMethodManager =
            text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The soft input is requested only if the manager is accepting text, but keyboardShown is
        // set to true either way.
        if (imm.isAcceptingText()) {
            imm.showSoftInput(text, InputMethodManager.SHOW_FORCED)
        }
        this.keyboardShown = true
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag first means the decor-view call below runs only on the first pause
        // after showKeyboard.
        if (this.keyboardShown) {
            this.keyboardShown = false
            com.facebook.appevents.i.hideKeyboard(this.getWindow().getDecorView())
        }
    }
}
