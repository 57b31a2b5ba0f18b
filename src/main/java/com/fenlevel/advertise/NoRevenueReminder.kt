package com.fenlevel.advertise

import app.view.cache.EventBus
import com.fenlevel.DelayedTask
import com.fenlevel.welfare.WelfareLiveData
import storage.kv.KeyValueStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The long-time-no-revenue reminder: how often it showed each day, and its next run
 * (DelayedTask 2) after the heavenly welfare's trigger interval, while today's count is under the
 * daily maximum.
 */
object NoRevenueReminder {
    private val reminderTask = DelayedTask(2)

    @JvmStatic
    fun todayKey(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    @JvmStatic
    fun getShowCount(day: String): Int = KeyValueStore.getStore("setting").getInt("no_revenue_show_$day", 0)

    @JvmStatic
    fun setShowCount(count: Int, day: String) {
        KeyValueStore.getStore("setting").putInt("no_revenue_show_$day", count)
    }

    @JvmStatic
    fun reschedule() {
        val welfare = WelfareLiveData.signInData.value?.heavenlyWelfareVO ?: return
        EventBus.cancel(reminderTask)
        if (welfare.triggerInterval <= 0 || getShowCount(todayKey()) >= welfare.maxDailyTriggers) return
        EventBus.postDelayed(reminderTask, welfare.triggerInterval * 1000L)
    }
}
