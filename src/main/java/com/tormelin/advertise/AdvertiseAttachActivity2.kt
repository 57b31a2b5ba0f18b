/*
 * The ad test screen: one button closes it, the other shows an AdMob test rewarded video through
 * AdManager2.show (ActivityCloseClickListener actions 0 and 1).
 */
package com.tormelin.advertise

import advertise.ActivityCloseClickListener
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

class AdvertiseAttachActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        for ((action, label) in listOf(0 to "Close", 1 to "Show test ad")) {
            val button = Button(this)
            button.text = label
            button.setOnClickListener(ActivityCloseClickListener(this, action))
            layout.addView(button)
        }
        setContentView(layout)
    }
}
