package com.fenlevel.welfare

/**
 * The state behind one task row: its task, and what tapping it does ([actionType], the task type
 * that the page's click handler switches on).
 */
class WelfareTaskHolder(val item: WelfareTaskItem) {
    val watchTask get() = item.watchTask
    val onlineTask get() = item.onlineEarnTask

    fun actionType(): Int = item.onlineEarnTask?.type ?: item.watchTask?.watchTaskType ?: 0

    /** The row's name for the same task type, which picks its icon and button text. */
    fun status(): Int = actionType()

    /** The watch task's type, null for a row without one. */
    fun watchType(): Int? = item.watchTask?.watchTaskType
}
