/*
 * Backs the settings screen. bindViews wires the click handlers, builds a SettingViewHolder and
 * stores it on the root view's tag. onContentCreate then reads that tag into viewHolder and starts
 * the cache-size task, the badge refresh, the exposure reports and the config load. A single
 * onClick routes each row by view id to a dialog, another activity or a preference write. The
 * picture-in-picture toggle keeps the "is_show_play" flag in the "setting" store in step with the
 * OS app-op, and reports each change to the server.
 */
package com.fenlevel.home

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import analytics.Logger
import app.view.cache.EventBus as AppGlobals
import dispatch.DispatchingClickListener as WeakCallback
import ext.setVisible
import app.startup.StringFormat
import fenlevel.callback.WeakCallbackAdapter as ConfigCallback
import app.locale2.AdConfig2
import tracking.PageInfo
import app.auth.ApiRequestBuilder as UrlBuilder
import app.router.TaskDispatcher
import storage.kv.KeyValueStore
import app.task.dispatch.AnalyticsTracker
import com.tormelin.extend.HttpClientHolder
import com.facebook.appevents.i
import com.fenlevel.AppLogInfoActivity
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.account.AdFlowController
import com.fenlevel.account.SignInActivity
import com.fenlevel.common.FeatureSwitch
import com.fenlevel.config.ConfigLoader
import com.fenlevel.databinding.ActivitySettingBinding
import com.fenlevel.dialog.DialogConfig
import com.fenlevel.dialog.DialogOptions
import com.fenlevel.dialog.ToastDialog
import com.fenlevel.network.data.BaseData
import com.fenlevel.user.UserManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.jetbrains.annotations.NotNull

@PageInfo(pageId = "201800")
class SettingActivity(): BaseActivity2() , View.OnClickListener {
    /**
     * Null until onContentCreate copies it from the root view's tag, so every method that reads it
     * tolerates null.
     */
    var viewHolder: SettingViewHolder?= null
    /**
     * 0x21 = 33. A RESULT_OK returned for this request code finishes the screen in
     * onActivityResult.
     */
    val pipRequestCode = 0x21
    /**
     * 0x22 = 34. Shared by the sign-in and account-security launches.
     */
    val signInRequestCode = 0x22

    /** Read by DispatchingClickListener's kind 23 (which nothing makes); nothing sets it, so it stays null. */
    var homeHelper: Any? = null


    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun updateCacheSizeLabel(activity: SettingActivity, totalBytes: Long) {
            val holder = activity.viewHolder
            val textView = holder?.binding?.cacheSize
            if (textView != null) {
                val sizeString = if (totalBytes < 1024 * 1024)
                    StringFormat.format("%.1f KB", Locale.ENGLISH, totalBytes / 1024f)
                else if (totalBytes < 1024 * 1024 * 1024)
                    StringFormat.format("%.1f MB", Locale.ENGLISH, totalBytes / (1024f * 1024))
                else StringFormat.format("%.1f GB", Locale.ENGLISH, totalBytes / (1024f * 1024 * 1024))
                textView.text = sizeString
            }

            // Keeps the raw byte count on the label so the clear-cache click can skip its dialog
            // when the count is zero or less. With no label, nothing is stored.
            textView?.setTag(R.id.pair_key_viewholder, totalBytes)
        }

        @JvmStatic
        fun setWindowPlayIcon(binding: ActivitySettingBinding, isShown: Boolean) {
            val icon = binding.iconWindowPlay
            // isSelected mirrors the shown state, and the same image pair is used for iconSwitch
            // in bindViews.
            icon.isSelected = isShown
            icon.setImageResource(if (isShown) 2131689561 else 2131689560)
        }
    }

    /**
     * Set to false when a tap finds the permission denied and opens system settings.
     * syncWindowPlaySwitch uses it to turn the toggle on once the permission is later granted.
     */
    var windowPlayAllowed = true

    /**
     * Returns false below Android P, when the AppOpsManager service is missing, or when the check
     * throws. Otherwise it returns true only for MODE_ALLOWED of the picture-in-picture op for
     * this app's uid.
     */
    fun isPictureInPictureAllowed(): Boolean {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return false
            }
            val appOps = getSystemService(APP_OPS_SERVICE) as? AppOpsManager
                ?: return false
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE, applicationInfo.uid,
                packageName
            )
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Bind views and attach the view holder to the root view's tag
     */

    override fun bindViews(view: View?) {
        if (view == null) return

        val binding = ActivitySettingBinding.bind(view)
        binding.titleTerms.setOnClickListener(this)
        binding.titleAccountSecurity.setOnClickListener(this)
        binding.titleDeleteAccount.setOnClickListener(this)
        binding.titleSwitchAccount.setOnClickListener(this)
        binding.titleClearCache.setOnClickListener(this)
        binding.titleAppLog.setOnClickListener(this)
        binding.iconSwitch.setOnClickListener(this)
        binding.back.setOnClickListener(this)

        // Casts the dispatcher's target to AdConfig2. The log panel shows only when that config's
        // appLogEnabled is set.
        binding.panelAppLog.visibility =
            if ((TaskDispatcher.getInstance().target as AdConfig2).appLogEnabled) View.VISIBLE else View.GONE
        binding.titleFeedback.setOnClickListener(WeakCallback(this, 23))
        try {
            // The inner catch falls back to an empty label if formatting fails. The outer catch
            // also covers the assignment to the TextView.
            val verName = try {
                StringFormat.format(AppGlobals.context.getString(R.string.txtReaderVersion), null, "1.0.5")
            } catch (e: Exception) {
                Logger.log(5, e)
                ""
            }
            binding.tvVersion.text = verName
        } catch (e: Exception) {
            Logger.log(5, e)
        }
        // This holder reaches the rest of the class only through the root view tag set at the end
        // of this method.
        val holder = SettingViewHolder(binding)
        // If Android < P, it does not support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            && KeyValueStore.getStore("setting").getInt("windowPlay", 1) > 1
            && baseContext.packageManager.hasSystemFeature("android.software.picture_in_picture")
        ) {
            var isShow = KeyValueStore.getStore("setting").getBoolean("is_show_play", true)
            val allowed = isPictureInPictureAllowed()
            // A saved "on" that the OS no longer allows is stored back as false before the icon is
            // drawn.
            if (isShow && !allowed)
                // 不允许的情况下重置按钮
                KeyValueStore.getStore("setting").putBoolean("is_show_play", false.also { isShow = it })
            setWindowPlayIcon(binding, isShow)
            binding.iconWindowPlay.setOnClickListener(this)
        } else {
            binding.dividerWindowPlay.visibility = View.GONE
            binding.titleWindowPlay.visibility = View.GONE
            binding.subTitleWindowPlay.visibility = View.GONE
            binding.iconWindowPlay.visibility = View.GONE
        }
        binding.iconSwitch.setImageResource(if (holder.isSwitchOn) 2131689561 else 2131689560)
        // onContentCreate looks for this tag and finishes the activity if it is not a
        // SettingViewHolder.
        view.setTag(R.id.pair_key_viewholder, holder)
    }

    override fun syncWindowPlaySwitch() {
        viewHolder?.let {
            // The task gets only a WeakReference to the activity.
            executeAsyncWork(SwitchStateTask(it.isSwitchOn, WeakReference(this)), false)
        }
        // Sync setting for icon
        val binding = viewHolder?.binding ?: return
        // A hidden icon means bindViews ruled the feature out, so there is nothing to reconcile.
        if (binding.iconWindowPlay.visibility != View.VISIBLE) return
        // OS权限也是动态的，需要检测实际的状态
        var isShow = KeyValueStore.getStore("setting").getBoolean("is_show_play", true)
        val allowed = isPictureInPictureAllowed()
        if (isShow && !allowed) {
            // 不允许的情况下重置按钮
            KeyValueStore.getStore("setting").putBoolean("is_show_play", false)
            isShow = false
        }
        // Example: a tap while denied set windowPlayAllowed to false and opened settings. After
        // the user grants the op, this sees off, allowed and false, stores true and resets the
        // field, so the auto-enable happens only once.
        if (!isShow && allowed && !windowPlayAllowed) {
            windowPlayAllowed = allowed
            KeyValueStore.getStore("setting").putBoolean("is_show_play", true)
            isShow = true
        }
        setWindowPlayIcon(binding, isShow)
    }

    /**
     * 跳转账号登录
     */
    fun openSignIn() {
        val intent = Intent(this, SignInActivity::class.java)
        // The result comes back to onActivityResult.
        startActivityForResult(intent, signInRequestCode)
    }

    /**
     * 开关Icon曝光上报
     */
    fun trackWindowPlayExpose(isRepeat: Boolean) {
        val holder = viewHolder ?: return
        // Reports element "201801" as type 2, with button_status 1 or 0 taken from the holder's
        // isSwitchOn.
        AnalyticsTracker.reportElementForView(
            holder.binding.iconSwitch,
            "201801",
            null,
            isRepeat,
            Pair("element_type", 2),
            Pair("button_status", if (holder.isSwitchOn) 1 else 0)
        )
    }

    /**
     * 小窗Icon曝光上报
     */
    fun trackPipIconExpose(isRepeat: Boolean) {
        // 在展示情况下才做曝光埋点
        viewHolder?.let {
            val icon = it.binding.iconWindowPlay
            // Reports "210013" only while the icon is visible. The status comes from isSelected,
            // which setWindowPlayIcon keeps equal to the shown state.
            if (icon.visibility == View.VISIBLE)
                AnalyticsTracker.reportElementForView(
                    icon,
                    "210013",
                    null,
                    isRepeat,
                    Pair("button_status", if (icon.isSelected) 1 else 0)
                )
        }
    }

    fun refreshOfficialBadge() {
        val panel = viewHolder?.binding?.panelAccountSecurity
        val account = UserManager.currentUser
        // The account-security panel is visible only for a signed-in user whose isOfficial is
        // true.
        panel.setVisible(account != null && account.isOfficial)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode, not requestCode. A 351 from any child opens sign-in, and
        // RESULT_OK is passed on to this screen's caller.
        when (resultCode) {
            351 -> openSignIn()
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                refreshOfficialBadge()
                if (requestCode == pipRequestCode) finish()
            }
        }

    }

    @SensorsDataInstrumented
    override fun onClick(@NotNull v: View) {
            val k = v.id
            // When this call returns false for the view id, the click is only recorded for
            // analytics and nothing else runs.
            if (!i.tryAcquire(k, 1000)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            val context = v.context
            val binding = viewHolder?.binding
            when (k) {
                R.id.back -> finish()

                // Reports the tap with the pre-tap state. When the switch is on, a confirm dialog
                // is shown with AdFlowController(7) as its callback; when it is off,
                // FeatureSwitch.enable() is called directly.
                R.id.iconSwitch -> {
                    trackWindowPlayExpose(false)
                    if (viewHolder?.isSwitchOn == true) {
                        val options: DialogConfig = DialogOptions(0, 2131886834, 0, 2131886833)
                        options.iconRes = 2131689545
                        ToastDialog.show(this, AdFlowController(7), options)
                    } else {
                        FeatureSwitch.enable()
                    }
                }

                R.id.iconWindowPlay -> {
                    val isShow = KeyValueStore.getStore("setting").getBoolean("is_show_play", true)
                    val allowed = isPictureInPictureAllowed()
                    // When denied, the app's system PiP settings page is opened, status 2 is
                    // posted and the stored flag stays unchanged.
                    if (!allowed) {
                        windowPlayAllowed = allowed
                        try {
                            startActivity(
                                Intent(
                                    "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        updateShowWinowStatus(2)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // Example: stored true becomes false, and status 3 is posted. Stored false
                    // becomes true, and status 4 is posted.
                    val newShow = !isShow
                    KeyValueStore.getStore("setting").putBoolean("is_show_play", newShow)
                    updateShowWinowStatus(if (!isShow) 4 else 3)
                    if (binding != null) {
                        binding.iconWindowPlay.isSelected = newShow
                        setWindowPlayIcon(binding, newShow)
                        if (!isShow) {
                            Toast.makeText(this, 2131886838, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, 2131886837, Toast.LENGTH_SHORT).show()
                        }
                        trackPipIconExpose(false)
                    }
                }

                R.id.titleAccountSecurity -> {
                val intent = Intent(context, AccountSecurityActivity::class.java)
                startActivityForResult(intent, signInRequestCode)
            }

                R.id.titleAppLog -> {
                    val intent = Intent(context, AppLogInfoActivity::class.java)
                    intent.putExtra("extra_title", "")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }

                R.id.titleClearCache -> {
                    val size = binding?.cacheSize?.getTag(R.id.pair_key_viewholder)
                    // 没有缓存时不弹出确认框
                    if (size is Long && size <= 0L) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    val options = DialogOptions(0, 2131886212, 2131886193, 2131886210)
                    ToastDialog.show(this, ToastDialogCallback(this, 1), options)
                }

                R.id.titleDeleteAccount -> {
                    val options: DialogConfig = DialogOptions(0, 2131886194, 2131886193, 2131886285)
                    options.isWarning = true
                    ToastDialog.show(this, TaskDispatcher(this, 19), options)
                }

                R.id.titleSwitchAccount -> {
                    // With no signed-in user, the tap does nothing. An official account goes
                    // straight to sign-in, and any other account gets a warning dialog first.
                    val account = UserManager.currentUser
                    if (account != null) {
                        if (account.isOfficial) {
                            openSignIn()
                        } else {
                            val options: DialogConfig = DialogOptions(2131886882, 2131886175, 2131886193, 2131886285)
                            options.isWarning = true
                            ToastDialog.show(this, ToastDialogCallback(this, 0), options)
                        }
                    }
                }

                R.id.titleTerms -> startActivity(Intent(context, TermsActivity::class.java))
        }
        // Every click that is not cut short by an early return is recorded here; the early returns
        // record it themselves.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun updateShowWinowStatus(pipStatus: Int) {
        // Because a new SupervisorJob is in the context, the request is not a child of
        // lifecycleScope's job, so it is not cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO + SupervisorJob()) {
            val urlBuilder = UrlBuilder()
            urlBuilder.path = "account/app/account/appPlayWindowSwitch"
            val body = JSONObject()
            // The body is {"pipStatus": n}, sent as a POST whose response is parsed as BaseData.
            body.put("pipStatus", pipStatus)
            val request = HttpClientHolder.getInstance().newRequest()
            request.responseClass = BaseData::class.java
            request.json = body.toString()
            request.urlBuilder = urlBuilder
            request.isPost = true
            request.execute()
        }
    }

    override fun onContentCreate(view: View) {
        val tag = view.getTag(R.id.pair_key_viewholder)
        if (tag is SettingViewHolder) {
            viewHolder = tag
        } else {
            finish()
        }
        // All of these run even after finish() is called, and viewHolder may then still be null.
        executeAsyncWork(SettingTask(this, 2), false)
        refreshOfficialBadge()
        trackWindowPlayExpose(true)
        trackPipIconExpose(true)
        // The callback holds the view holder only through a WeakReference.
        ConfigLoader.load(this, ConfigCallback(6, WeakReference(viewHolder)))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentLayout(2131492914)
    }

}
