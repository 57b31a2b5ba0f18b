package com.fenlevel.dialog

import androidx.fragment.app.FragmentActivity

/** What the ad-unlock extra offer is shown with: the screen and the unlock's data. */
class UnlockDialogConfig(val activity: FragmentActivity, val unlockData: AdUnlockInfo?)
