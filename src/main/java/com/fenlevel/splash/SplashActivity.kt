/*
 * The launch screen. It starts the main process's components, then hosts SimpleSplashFragment,
 * which reads or fetches the open-screen config and may show an open-screen ad over the ad layout;
 * a progress bar runs meanwhile. When the
 * fragment reports its end (onProgress 3) or a failure, or the user skips, the home screen opens
 * once and this screen closes; closing tells pending ad loads that it is going.
 */
package com.fenlevel.splash

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenlevel.ApplicationInit
import com.fenlevel.BaseActivity
import com.fenlevel.R
import com.fenlevel.databinding.LayoutLaunchSplashAdBinding
import com.fenlevel.home.MainActivity
import com.fenlevel.home.tab.foryou.ColorUpdateListener
import fenlevel.callback.ResultCallback
import java.lang.ref.WeakReference

class SplashActivity : BaseActivity(), ResultCallback {

    @JvmField
    var closing = false

    var binding: LayoutLaunchSplashAdBinding? = null
    val fragment = SimpleSplashFragment()
    var animator: ValueAnimator? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The main process's components (network, ads, analytics) start with its launcher, once.
        ApplicationInit.initAppComponents(application as ApplicationInit, true)
        val binding = LayoutLaunchSplashAdBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        setAdVisible(false)
        binding.llSkip.setOnClickListener { openHome() }
        supportFragmentManager.beginTransaction().replace(R.id.splash_container, fragment).commit()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 5000L
            addUpdateListener(ColorUpdateListener(1, WeakReference(this@SplashActivity)))
            start()
        }
    }

    fun updateProgress(value: Float) {
        binding?.progressBar?.progress = (value * 100).toInt()
    }

    /**
     * Shows the ad layout and its skip button while an open-screen ad is on screen, the top
     * layout otherwise.
     */
    fun setAdVisible(visible: Boolean) {
        val binding = binding ?: return
        binding.layoutAd.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llSkip.visibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutTop.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onProgress(i: Int) {
        if (i >= 3) openHome()
    }

    override fun onFailure(str: String?) {
        openHome()
    }

    private fun openHome() {
        if (closing) return
        closing = true
        animator?.run {
            removeAllUpdateListeners()
            cancel()
        }
        animator = null
        // The home takes the launch's link and extras (a deep link, a push's action).
        startActivity(Intent(this, MainActivity::class.java).setData(intent.data).putExtras(intent))
        finish()
    }
}
