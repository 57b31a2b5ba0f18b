package com.fenlevel.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.databinding.ActivityUserEditNameBinding
import com.fenlevel.user.UserManager
import com.tormelin.common.CommonUtils

/**
 * Edit nickname: the field starts with the account's nickname; confirm ends the screen with
 * RESULT_OK and the new name under [EXTRA_NAME], which the profile screen uploads. An empty name
 * is refused.
 */
class UserEditNameActivity : BaseActivity2() {
    internal var viewHolder: UserEditNameHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_user_edit_name)
    }

    override fun bindViews(view: View?) {
        view ?: return
        val holder = UserEditNameHolder(ActivityUserEditNameBinding.bind(view))
        viewHolder = holder
        holder.layout.editName.setText(UserManager.currentUser?.nickName)
        holder.layout.btnSave.setOnClickListener {
            val name = holder.layout.editName.text.toString().trim()
            if (name.isEmpty()) {
                CommonUtils.showLongToast(R.string.change_name_empty_hint)
                return@setOnClickListener
            }
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NAME, name))
            finish()
        }
    }

    companion object {
        const val EXTRA_NAME = "nick_name"
    }
}
