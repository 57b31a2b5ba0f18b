/*
 * Handles asynchronous home results for MainActivity, with the branch chosen by type. Type 0 takes
 * a SignInQueryVO and updates the sign-in view model and the tab item with id 5. Any other type
 * takes a CoinFloatVo for the coin float view. The activity is held weakly, so a closed screen
 * makes the callback do nothing.
 */
package com.fenlevel.home

import app.startup.ResourceUtils
import com.facebook.appevents.DispatchRunnable as k_2
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.network.data.CoinFloatVo
import com.fenlevel.network.data.SignInQueryVO
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference

class HomeResultCallback(val type: Int, val ownerRef: WeakReference<MainActivity>) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        if (type == 0) {
            // data must be a SignInQueryVO or null; any other type throws ClassCastException at
            // this cast.
            val result = data as SignInQueryVO?
            val activity = ownerRef.get() ?: return
            if (result == null) return

            val signViewModel = activity.viewModel
            if (signViewModel != null) {
                // An opened online-earn state takes priority over the sign-in flag. A reward of
                // "50" becomes "+50", while an empty reward stays empty.
                if (result.onlineEarn?.isOnlineEarnOpened() == true) {
                    var totalReward = result.onlineEarn?.totalReward ?: ""
                    if (totalReward.isNotEmpty()) totalReward = "+$totalReward"
                    signViewModel.runOnUi(k_2(9, signViewModel, totalReward))
                } else if (result.isSignIn) {
                    signViewModel.hintText.postValue("")
                } else {
                    signViewModel.executeAsyncWorkOn(ActionRouter(4, result, WeakReference(signViewModel)), false, Dispatchers.Default)
                }
            }
            val menuViewModel = activity.tabHolder
            if (menuViewModel != null) {
                val isReopen = result.onlineEarn?.isOnlineEarnOpened() == true
                val items = menuViewModel.adapter.items
                var index = -1
                for ((i, item) in items.withIndex()) {
                    // Only the first item with id 5 is changed, and only its position is
                    // refreshed; without such an item the adapter is left alone.
                    if (item.id == 5) {
                        index = i
                        if (isReopen) {
                            item.drawableId = 2131231132
                            item.text = ResourceUtils.getStringRes(2131886323)
                        } else {
                            item.drawableId = 2131231133
                            item.text = ResourceUtils.getStringRes(2131886708)
                        }
                        break
                    }
                }
                if (index != -1) {
                    menuViewModel.adapter.notifyItemChanged(index)
                }
            }
        } else {
            val coinVo = data as CoinFloatVo?
            val activity = ownerRef.get() ?: return
            // coinVo may be null here, and bindData always runs before refresh.
            activity.coinFloatView?.bindData(coinVo)
            activity.coinFloatView?.refresh()
        }
    }
}
