/*
 * Hosts EpisDetailHolder in a dialog fragment for EpisDialogData, keeping all base-class defaults.
 */
package com.fenlevel.video.dialog

import app.callback.EpisDetailDialog2
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import app.episode.data.EpisDialogData

class EpisDetailDialog : BaseDialogFragmentWithViewHolder<EpisDialogData, EpisDetailDialog2>() {
}
