package com.fenlevel.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.databinding.ActivitySignInBinding
import com.tormelin.share.AuthApi
import com.tormelin.share.ChangduShareApi

/**
 * The sign-in screen: a list (SignChoiceAdapter) of the ways to sign in. The account choice opens
 * LoginAccountActivity; a platform choice (901 Facebook, 905 Google) asks [authApi] for the
 * account, which ThirdPartyLoginCallback binds to the user. A sign-in ends the screen with
 * RESULT_OK, which the screens that open it wait for.
 */
class SignInActivity : BaseActivity2() {
    val accountChoice = LoginSession(0, 0, 0, true)
    val primaryPlatformChoice = LoginSession(0, 0, 0, true).apply { platform = 901 }
    val secondaryPlatformChoice = LoginSession(0, 0, 0, true).apply { platform = 905 }
    val loginRequestCode = 0x23
    var authApi: AuthApi? = null
    internal var holder: SignInHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authApi = ChangduShareApi().also { it.init(this) }
        setContentLayout(R.layout.activity_sign_in)
    }

    override fun onContentCreate(view: View) {
        val binding = ActivitySignInBinding.bind(view)
        val adapter = SignChoiceAdapter(this)
        adapter.setDataList(listOf(accountChoice, primaryPlatformChoice, secondaryPlatformChoice))
        // The layout holds no list of its own: the choices are listed in one added to its root.
        binding.root.addView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        holder = SignInHolder(binding, adapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (authApi as? ChangduShareApi)?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
