package com.fenlevel.account

import android.os.Bundle
import android.view.View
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
 * DispatchHandler's avatar task (21), as a new nickname is by its nickname task (22); each writes
 * the result back into these views.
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
        val user = UserManager.currentUser ?: return
        binding.nickNameText.text = user.nickName
        AbstractDecoder.getDrawablePullover().pullForImageView(user.avatar, 0, binding.avatarImage)
    }

    /** The helper's launchers are registered before its fragment is added, as AndroidX requires. */
    private fun choosePhoto() {
        val fragment = FetchPictureAttachFragment()
        val helper = PhotoCaptureHelper(fragment, WeakCallbackAdapter(0, WeakReference<Any>(this)))
        supportFragmentManager.beginTransaction().add(fragment, "fetch_picture").commitNow()
        DialogFragmentHelper.show(this, WeakCallbackAdapter(0, WeakReference<Any>(helper)), "choice_photo")
    }
}
