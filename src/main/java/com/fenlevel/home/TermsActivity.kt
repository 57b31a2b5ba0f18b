/*
 * Builds the terms page in code, with no layout file: a vertical list padded at the top, then one
 * tappable text row per document, the service agreement first and the privacy policy second, as
 * the addRow calls are ordered.
 */
package com.fenlevel.home

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tormelin.common.SmartBarUtils
import com.fenlevel.AppConfig
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.zone.CDWebViewActivity

/**
 * The settings' terms page: the service agreement and the privacy policy, each a row that opens
 * its page in the app's web view.
 */
class TermsActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // The top padding comes from SmartBarUtils.getNavigationBarPaddingTop, so the first row
        // starts below that inset.
        list.setPadding(0, SmartBarUtils.getNavigationBarPaddingTop(this), 0, 0)
        addRow(list, R.string.service_agreement, R.string.url_terms)
        addRow(list, R.string.privacy_policy, R.string.url_service_policy)
        setContentView(list)
    }

    /**
     * Each row uses the same dp_16 padding on all four sides.
     */
    private fun addRow(list: LinearLayout, titleId: Int, urlId: Int) {
        val padding = resources.getDimensionPixelSize(R.dimen.dp_16)
        val row = TextView(this).apply {
            text = getString(titleId)
            textSize = 15f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            // The URL resource is read when the row is tapped, not when it is built, and then
            // passed through AppConfig.webPage before the web view opens it.
            setOnClickListener { CDWebViewActivity.openUrl(this@TermsActivity, AppConfig.webPage(getString(urlId))) }
        }
        list.addView(row)
    }
}
