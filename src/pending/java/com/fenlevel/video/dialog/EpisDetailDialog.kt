/*
 * Hosts EpisDetailHolder in a dialog fragment for EpisDialogData, keeping all base-class defaults.
 */
package com.fenlevel.video.dialog

import callback.EpisDetailHolder
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import app.episode.data.EpisDialogData

class EpisDetailDialog : BaseDialogFragmentWithViewHolder<EpisDialogData, EpisDetailHolder>() {
}
