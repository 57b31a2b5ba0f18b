package com.fenlevel.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.callback.DispatchHandler
import app.codec.AbstractDecoder
import app.media.PhotoCaptureHelper
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.databinding.ActivityPersonalEditBinding
import com.fenlevel.user.UserManager
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.tormelin.picture.fetcher.FetchPictureAttachFragment
import fenlevel.callback.WeakCallbackAdapter
import java.lang.ref.WeakReference

/**
 * Edit profile: shows the account's avatar and nickname. A tap on the avatar offers album or
 * camera (PhotoCaptureHelper on an attached FetchPictureAttachFragment); the picture is uploaded by
 * DispatchHandler's avatar task (21). A tap on the nickname opens UserEditNameActivity, whose new
 * name is uploaded by the nickname task (22); each writes the result back into these views.
 */
class PersonalActivity : BaseActivity2() {
    internal var viewHolder: PersonalEditHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_personal_edit)
    }

    override fun bindViews(view: View?) {
        view ?: return
        val binding = ActivityPersonalEditBinding.bind(view)
        viewHolder = PersonalEditHolder(binding)
        binding.avatarImage.setOnClickListener { choosePhoto() }
        binding.nickNameText.setOnClickListener {
            startActivityForResult(Intent(this, UserEditNameActivity::class.java), EDIT_NAME)
        }
        val user = UserManager.currentUser ?: return
        binding.nickNameText.text = user.nickName
        AbstractDecoder.getDrawablePullover().pullForImageView(user.avatar, 0, binding.avatarImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val name = data?.getStringExtra(UserEditNameActivity.EXTRA_NAME)
        if (requestCode == EDIT_NAME && resultCode == Activity.RESULT_OK && name != null) {
            runTask(DispatchHandler(22, name, this), true)
        }
    }

    /** The helper's launchers are registered before its fragment is added, as AndroidX requires. */
    private fun choosePhoto() {
        val fragment = FetchPictureAttachFragment()
        val helper = PhotoCaptureHelper(fragment, WeakCallbackAdapter(0, WeakReference<Any>(this)))
        supportFragmentManager.beginTransaction().add(fragment, "fetch_picture").commitNow()
        DialogFragmentHelper.show(this, WeakCallbackAdapter(0, WeakReference<Any>(helper)), "choice_photo")
    }

    private companion object {
        const val EDIT_NAME = 4
    }
}
