/*
 * A view's delayed step, picked by kind (LongTimeNoRevenueDialog posts kind 1 for each of its
 * items in turn): 1 reveals the hidden view, fading it in.
 */
package com.google.android.material.bottomappbar

import android.view.View

class a_2(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                view.visibility = View.VISIBLE
                view.animate().alpha(1f).setDuration(300L).start()
            }
        }
    }
}
