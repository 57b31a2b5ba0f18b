/*
 * Shows a dialog from choice_photo_layout with camera, album and cancel buttons, and reports the
 * pick to the AdCallbackWrapper it was given. initView wires all three buttons to this listener.
 * onClick passes 1 for album or 2 for camera to onPhotoChoice, then calls close().
 */
package com.fenlevel.account

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callback.AdCallbackWrapper
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.facebook.appevents.i
import com.fenlevel.R
import com.fenlevel.databinding.ChoicePhotoLayoutBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 用途:选择头像方式
 */
internal class ChoicePhotoDialog(activity: FragmentActivity, val choice:AdCallbackWrapper) : DialogViewStubHolder(activity, R.layout.choice_photo_layout),View.OnClickListener{
    override fun bindData(itemView: View, data: Any?) {
    }

    override fun initView(view: View) {
        val binding = ChoicePhotoLayoutBinding.bind(view)
        binding.btnGotoCamera.setOnClickListener(this)
        binding.btnGotoAlbum.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val vId = v.id
        // When tryAcquire returns false for this view id with 800, the click is only tracked and
        // then ignored.
        if (!i.tryAcquire(vId, 800)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return
        }
        val context = v.context
        val choice = this.choice
        when (vId) {
            R.id.btn_cancel -> {
                close()
            }
            R.id.btn_goto_album -> {
                // onPhotoChoice is called before close(), so the choice is reported first.
                choice.onPhotoChoice(1)
                close()
            }

            R.id.btn_goto_camera -> {
                choice.onPhotoChoice(2)
                close()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
