/*
 * Serves as a no-argument factory for one of three personal-tab helpers built from the owner's
 * state. Type 0 gives an ad controller over adPanel, 1 gives a gold-balance holder, and any other
 * value gives the my-list view holder.
 */
package com.fenlevel.home.tab.personal

import app.ui.cash.GoldBalanceTopHolder
import java.lang.ref.WeakReference

class PersonalProvider(
    private val owner: PersonalTabState,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // Only a weak reference to the activity is passed, so the controller cannot keep
                // it alive.
                val ctx = WeakReference(owner.activity)
                val adPanel = owner.binding.adPanel
                PersonalAdController(ctx, adPanel)
            }

            1 -> {
               GoldBalanceTopHolder(owner.binding.panelBalanceGold)
            }

            else -> {
                PersonalMyListViewHolder(owner.binding.myListDetailParent)
            }
        }
    }
}
