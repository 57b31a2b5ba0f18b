/*
 * The confirm button of the settings page's dialogs, chosen by kind. Kind 0 (switching away from a
 * guest account) opens the sign-in page; kind 1 clears the cache (SettingTask kind 1).
 */
package com.fenlevel.home

import com.fenlevel.dialog.DialogActionListener

class ToastDialogCallback(val activity: SettingActivity, val kind: Int) : DialogActionListener {
    override fun onSettingsClick() {
        when (kind) {
            0 -> activity.openSignIn()
            1 -> activity.executeAsyncWork(SettingTask(activity, 1), true)
        }
    }
}
