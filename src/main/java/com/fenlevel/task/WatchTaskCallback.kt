/*
 * Hears the outcome of reporting a watched task: reported, failed, and the close of the ad that
 * was watched for it.
 */
package com.fenlevel.task

interface WatchTaskCallback {
    fun onWatchReported()
    fun onWatchReportFailed()
    fun onAdClose()
}
