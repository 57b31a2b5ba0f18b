package com.fenlevel.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** Makes the permission dialog to show in an activity. */
interface DialogProvider {
    fun createPermissionDialog(activity: FragmentActivity): DialogFragment
}
