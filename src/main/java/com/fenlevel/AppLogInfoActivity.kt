/*
 * Shows the shared in-memory log text in a scrolling view. The open instance registers itself in a
 * static reference so other code can reach it. It re-renders the buffer on create, on resume and
 * on each new intent, and writers are expected to append to logBuffer while holding LOCK.
 */
package com.fenlevel

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.applovin.impl.mediation.ads.g_2
import com.fenlevel.databinding.ActivityAppLogInfoBinding
import java.lang.ref.WeakReference

class AppLogInfoActivity : BaseActivity() {
    @JvmField
    var binding: ActivityAppLogInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        com.facebook.appevents.i.applyPendingLanguageChange(this)

        setContentLayout(R.layout.activity_app_log_info)
    }

    override fun onContentCreate(v: View) {
        binding = ActivityAppLogInfoBinding.bind(v)

        // Registration happens both here and in onResume, so whichever instance is in front is the
        // one referenced.
        activityRef = WeakReference(this)
        updateContent()
    }

    override fun onResume() {
        super.onResume()
        activityRef = WeakReference(this@AppLogInfoActivity)
        updateContent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        updateContent()
    }

    override fun onDestroy() {
        // The reference is cleared only while it still points here, so a newer instance's
        // registration survives this one's destruction.
        if (activityRef?.get() === this) activityRef = null
        binding = null
        super.onDestroy()
    }

    fun updateContent() {
        val binding = binding ?: return
        var title = intent?.getStringExtra("extra_title")
        // A missing or empty title extra falls back to the string resource.
        if (title.isNullOrEmpty()) title = getString(2131886138)
        binding.navigationBar.setTitle(title)

        // The buffer is copied under LOCK so appends from other threads cannot change it mid-read.
        val render = {
            // 读取所有已写入的日志，直接展示
            val text = synchronized(LOCK) { logBuffer.toString() }
            binding.textLog.text = text
            binding.scrollView.post(g_2(binding, 17))
        }
        render()
    }

    companion object {
        @JvmField
        val logBuffer = StringBuilder()

        @JvmField
        val LOCK = Any()

        // 当前打开的 Activity
        @JvmField
        var activityRef: WeakReference<AppLogInfoActivity>? = null
    }
}
