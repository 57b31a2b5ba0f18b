/*
 * Tries ActionRouter.onTabMovedByLogin again with the same arguments, once the store page holder
 * may have appeared.
 */
package com.fenlevel.home.tab.index

import com.fenlevel.dialog.ActionRouter
import com.fenlevel.home.storetab.StorePageControlAsyncHolder

class RetryTabRunnable(
    val router: ActionRouter,
    val moved: Boolean,
    val holder: StorePageControlAsyncHolder,
    val position: Int,
) : Runnable {
    override fun run() {
        router.onTabMovedByLogin(moved, holder, position)
    }
}
