/*
 * Keeps the control panel in step with the seek bar while the user drags, and seeks the player
 * when the drag ends. During a drag, the time label shows progress/max through
 * CommonUtils.formatDuration, and the bottom progress bar mirrors the value. On release, the panel is
 * hidden, the player is seeked, seek completion is signalled and the holder's dragging flag is
 * cleared.
 */
package com.fenlevel.home.tab.foryou

import android.widget.SeekBar
import android.widget.TextView
import com.fenlevel.common.CommonUtils
import com.fenlevel.databinding.ForYouControlLayoutBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SeekBarListener(
    val controller: ForYouSeriesHolder,
    val binding: ForYouControlLayoutBinding
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Changes made from code are ignored, so playback updates don't rewrite the label or the
        // bottom bar.
        if (fromUser) {
            if (seekBar != null) {
                val progressText: TextView? = controller.binding?.progressText
                val max = seekBar.max
                // The tag holds the last shown progress so the text is only rebuilt when it changes
                if (progressText != null && progressText.getTag(2131297759) != progress) {
                    progressText.text = CommonUtils.formatDuration(progress) + "/" + CommonUtils.formatDuration(max)
                    progressText.setTag(2131297759, progress)
                }
            }
            binding.bottomLayout.progressBar.progress = progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            return
        }
        controller.setPanelVisible(false)
        val progress = seekBar.progress
        seekBar.max
        // If this returns null, the safe calls skip the seek and both notifications, but the panel
        // has already been hidden.
        val pagerWrapper = controller.callback.reference.get() as ForYouFragmentViewHolder?
        val innerPlayer = pagerWrapper?.playerView?.getCurrentPlayer()
        innerPlayer?.player?.seek(progress)
        pagerWrapper?.playerView?.onSeekComplete()
        pagerWrapper?.currentHolder?.setDragging(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
