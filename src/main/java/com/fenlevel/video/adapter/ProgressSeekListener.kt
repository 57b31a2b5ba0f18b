package com.fenlevel.video.adapter

import android.widget.SeekBar
import androidx.viewbinding.ViewBinding
import java.lang.ref.WeakReference

/**
 * The watch page's seek bar: while the user drags, the page shows the seek position; on release
 * it seeks there.
 */
class ProgressSeekListener(
    private val holderRef: WeakReference<WatchVideoHolder>,
    private val bottom: ViewBinding,
    private val holder: WatchVideoHolder,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) holderRef.get()?.showSeekProgress(seekBar.max.toFloat(), progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        holderRef.get()?.showSeekProgress(seekBar.max.toFloat(), seekBar.progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        holderRef.get()?.onSeekStop()
    }
}
