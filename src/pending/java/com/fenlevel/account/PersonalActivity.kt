package com.fenlevel.account

import android.os.Bundle
import android.view.View
import app.codec.AbstractDecoder
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.databinding.ActivityPersonalEditBinding
import com.fenlevel.user.UserManager

/**
 * Edit profile: shows the account's avatar and nickname. A new avatar is uploaded by
 * DispatchHandler's avatar task (21) and a new nickname by its nickname task (22); each writes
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
        val user = UserManager.currentUser ?: return
        binding.nickNameText.text = user.nickName
        AbstractDecoder.getDrawablePullover().pullForImageView(user.avatar, 0, binding.avatarImage)
    }
}
