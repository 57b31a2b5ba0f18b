/*
 * Background work of the settings page, chosen by kind. Kind 2 adds up the app's cache folders
 * (internal and external) off the main thread and shows the total on the page; kind 1 empties
 * them and shows the size left.
 */
package com.fenlevel.home

import callback.CacheListener
import java.io.File

class SettingTask(val activity: SettingActivity, val kind: Int) : CacheListener {

    override fun doInBackground(): Any? = when (kind) {
        1 -> {
            listOf(activity.cacheDir, activity.externalCacheDir).forEach { dir ->
                dir?.listFiles()?.forEach { it.deleteRecursively() }
            }
            size(activity.cacheDir) + size(activity.externalCacheDir)
        }
        2 -> size(activity.cacheDir) + size(activity.externalCacheDir)
        else -> null
    }

    override fun onResult(result: Any?) {
        when (kind) {
            1, 2 -> SettingActivity.updateCacheSizeLabel(activity, result as Long)
        }
    }

    private fun size(file: File?): Long = file?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
