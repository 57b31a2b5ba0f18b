package com.fenlevel.welfare

import app.ui.cash.TrackedTarget
import com.fenlevel.network.data.SignInQueryVO

/**
 * The welfare page's observers. Kind 0 takes the sign-in query of WelfareLiveData: the list gets
 * the sign-in card (one cell per day, today's marked) and one row per watch task, the cash panel
 * its balance, and the page shows its content. Kind 1 takes a change of the sign-in info and
 * rechecks today's sign-in.
 */
class RouteComparator(private val holder: WelfareFragmentViewHolder, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val query = value as SignInQueryVO? ?: return
                holder.signInQuery = query
                holder.viewModel.signInResult.value = Pair(query, query.isSignIn)
                holder.adapter.value.setDataList(buildItems(query))
                // The cash balance while online earn is open (its button opens the withdraw screen).
                holder.balancePanel.bindData(query.onlineEarn?.takeIf { it.isOnlineEarnOpened() }?.let { TrackedTarget(it, 1) })
                holder.fragment.showContent()
            }
            else -> holder.refreshSignInState()
        }
    }

    private fun buildItems(query: SignInQueryVO): ArrayList<WelfareItem> {
        val items = ArrayList<WelfareItem>()
        if (query.welfareList.isNotEmpty()) {
            val cells = query.welfareList.mapIndexed { i, welfare ->
                WelfareSignWrapper(WelfareSignData(welfare.type, welfare), i, i < query.index, i == query.index)
            }
            val extra = query.addtionTask
            items.add(WelfareItem(0).apply {
                sign = WelfareItem.Sign(query.indexStr, cells, query.signInCardStr, extra, query.taskId, query.isSignIn && extra != null)
            })
        }
        for (task in query.taskList) {
            items.add(WelfareItem(2).apply { this.task = task })
        }
        return items
    }
}
