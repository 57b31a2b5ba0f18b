package com.fenlevel.classify

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.CommonUtils
import com.fenlevel.BaseActivity
import dispatch.DispatchingClickListener

/**
 * A category's page, opened from a series tag (CommonUtils.startClassifyListActivity with
 * classify_name and classify_id): the category's name as title, a back button
 * (DispatchingClickListener 20) and the category's list in a ClassifyFragment.
 */
class ClassifyListActivity : BaseActivity() {

    private var bodyId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // The back button and the title share the top bar; the button is a finger's size.
        val bar = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        val fingerSize = CommonUtils.dpToPx(this, 48f)
        val back = TextView(this).apply {
            text = "<"
            gravity = Gravity.CENTER
            textSize = 20f
            setOnClickListener(DispatchingClickListener(this@ClassifyListActivity, 20))
        }
        val title = TextView(this).apply {
            text = intent.getStringExtra("classify_name").orEmpty()
            textSize = 18f
        }
        bodyId = savedInstanceState?.getInt("body_id", View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        val body = FrameLayout(this).apply { id = bodyId }
        bar.addView(back, LinearLayout.LayoutParams(fingerSize, fingerSize))
        bar.addView(title)
        page.addView(bar)
        page.addView(body, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(page)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(body.id, ClassifyFragment.newInstance(intent.getLongExtra("classify_id", 0L)))
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("body_id", bodyId)
    }
}
