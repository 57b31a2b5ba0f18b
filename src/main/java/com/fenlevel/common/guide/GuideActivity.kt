package com.fenlevel.common.guide

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.fenlevel.BaseActivity
import com.fenlevel.home.MainActivity
import com.fenlevel.user.AccountListener
import com.fenlevel.user.UserManager
import java.lang.ref.WeakReference

/**
 * The landing screen of a tapped push (and of the app's navigation to "guide"): it waits until
 * the device's account is there and a short countdown has run, then opens the home screen with
 * the push's extras ("act", the push title and ids) and closes. With no account after the
 * timeout, or when the account can't be had, the home screen opens anyway.
 */
class GuideActivity : BaseActivity() {
    var isLoggedIn = false
    var countDownFinished = false
    var pendingCallback: AccountListener? = null
    var timeoutTask: Runnable? = null
    private val scheduler = DismissScheduler()
    private var jumped = false

    val currentFragment: Fragment? get() = supportFragmentManager.fragments.lastOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        val ref = WeakReference(this)
        if (UserManager.currentUser != null) {
            isLoggedIn = true
        } else {
            val callback = fenlevel.callback.AccountListener(ref)
            pendingCallback = callback
            UserManager.addListener(callback)
        }
        scheduler.postDelayed(COUNT_DOWN_MILLIS, Runnable {
            ref.get()?.let {
                it.countDownFinished = true
                it.checkJump()
            }
        })
        scheduler.postDelayed(TIMEOUT_MILLIS, Runnable { ref.get()?.onDelayedTask() })
    }

    fun getDismissScheduler(): DismissScheduler? = if (isFinishing) null else scheduler

    /** Opens home once the account is there and the countdown has run. */
    fun checkJump() {
        if (isLoggedIn && countDownFinished) jump()
    }

    fun handleLoginFailure() {
        jump()
    }

    /** The wait is over: home opens with or without an account. */
    fun onDelayedTask() {
        jump()
    }

    private fun jump() {
        if (jumped || isFinishing) return
        jumped = true
        pendingCallback?.let { UserManager.removeListener(it) }
        pendingCallback = null
        val home = Intent(this, MainActivity::class.java)
        intent?.extras?.let { home.putExtras(it) }
        startActivity(home)
        finish()
    }

    override fun onDestroy() {
        scheduler.handler.removeCallbacksAndMessages(null)
        pendingCallback?.let { UserManager.removeListener(it) }
        pendingCallback = null
        super.onDestroy()
    }

    /** Runs this screen's delayed steps on the main thread; cleared with the screen. */
    class DismissScheduler {
        val handler = Handler(Looper.getMainLooper())

        fun postDelayed(delayMillis: Long, task: Runnable) {
            handler.postDelayed(task, delayMillis)
        }
    }

    companion object {
        const val COUNT_DOWN_MILLIS = 1500L
        const val TIMEOUT_MILLIS = 5000L
    }
}
