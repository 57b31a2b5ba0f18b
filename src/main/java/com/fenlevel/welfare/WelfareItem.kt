package com.fenlevel.welfare

import com.fenlevel.network.data.AddtionTaskVO
import com.fenlevel.network.data.WatchTaskBaseVO

/**
 * One row of the welfare list. [viewType]: 0 the sign-in card ([sign]), 1 a section title
 * ([title]), 2 a task ([task], [holder]).
 */
class WelfareItem(val viewType: Int) {
    var title: String = ""
    var sign: Sign? = null
    var task: WatchTaskBaseVO? = null
    var holder: Lazy<WelfareTaskHolder> = lazy { WelfareTaskHolder(WelfareTaskItem(task, null)) }
    val taskHolder get() = holder

    /** The row's button can be pressed (a task not yet claimed or done). */
    val isActive get() = task?.claimStatus?.let { it != 3 } ?: false

    /**
     * The sign-in card: its title and one cell per day (the last being the final reward), the
     * button's text, and the addition task of the sign-in task [parentTaskId] that is still to be
     * done today ([needFinishTask]).
     */
    class Sign(
        val title: String,
        val signList: List<WelfareSignWrapper>,
        val buttonText: String,
        val additionTask: AddtionTaskVO?,
        val parentTaskId: String,
        val needFinishTask: Boolean
    )
}
