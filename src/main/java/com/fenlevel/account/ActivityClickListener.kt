/*
 * Routes clicks from views tagged under R.id.btn_action_buy to the activity that owns the
 * listener, and clickType decides which activity type is assumed. With type 0 it expects a
 * MyWalletActivity and a SeriesUnlockRespVO tag, and sends a ParamBuilder(3) request to
 * prepayOrder. Any other type expects a SignInActivity and a LoginSession tag, and then either
 * opens LoginAccountActivity for a result or starts third-party sign-in through authApi.
 */
package com.fenlevel.account

import android.content.Intent
import android.view.View
import app.dialog.ParamBuilder
import com.tormelin.share.AuthApi
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.network.data.SeriesUnlockRespVO
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

internal class ActivityClickListener(val activity: BaseActivity2, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val activity = this.activity
        // Each branch casts the activity, so clickType 0 must come with a MyWalletActivity and any
        // other value with a SignInActivity, or the cast throws.
        when (clickType) {
            0 -> {
                val tag = v.getTag(R.id.btn_action_buy)
                // A tag of any other type, or no tag at all, does nothing.
                when (tag) {
                    is SeriesUnlockRespVO -> {
                        val paramBuilder =
                            ParamBuilder(3).apply {
                                pId = tag.seriesId.toString()
                                setForm(tag.activityLink)
                                pEpis = tag.episIndex
                            }.create()
                        (activity as MyWalletActivity).prepayOrder(paramBuilder)
                    }
                }
            }
            else -> {
                val tag = v.getTag(R.id.btn_action_buy)
                when (tag) {
                    is LoginSession -> {
                        val signInActivity = activity as SignInActivity
                        // The tag is compared by equality with the three choices the activity
                        // holds, and a tag that matches none of them does nothing.
                        if (tag == signInActivity.accountChoice) {
                            signInActivity.startActivityForResult(
                                Intent(signInActivity, LoginAccountActivity::class.java),
                                signInActivity.loginRequestCode
                            )
                        } else if (tag == signInActivity.primaryPlatformChoice || tag == signInActivity.secondaryPlatformChoice) {
                            val authApi: AuthApi? = signInActivity.authApi
                            // When authApi is null, a platform click is ignored.
                            if (authApi != null) {
                                // the callback holds the activity weakly
                                val reference = WeakReference(signInActivity)
                                authApi.getPlatformInfo(signInActivity, tag.platform, ThirdPartyLoginCallback(reference, tag))
                            }
                        }
                    }
                }
            }
        }

        // This runs after both branches, even when no tag matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
