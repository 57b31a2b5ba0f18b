/*
 * The home screen: a bottom tab bar (HomeTabHolder) over the tab pages (for you, index, welfare,
 * personal). instance is the living home screen, current the one last resumed. A tab requested
 * elsewhere through the "auto_switch_fragment_main" setting is opened on the next resume; the
 * welfare tab shows the view model's tip text. On its start the home fetches the app's config
 * (StartupTaskRunnable 0, off the main thread), asks for its pop-up (TaskDispatcher 16) and opens
 * the link that launched the app (DeepLinkHandler, and the attribution links that
 * DeepLinkDispatcher holds for it). Each resume loads the limited-time coin
 * offer (LimitCoinLiveData), whose float HomeResultCallback 1 shows once the offer has popped up:
 * a running offer pops up on the home once (setting_has_pop_on_main_<user id>).
 */
package com.fenlevel.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.view.View
import app.dialog.CoinFloatClickListener
import app.dialog.CoinFloatHolder
import app.dialog.ParamBuilder
import app.router.TaskDispatcher
import com.fenlevel.DeepLinkDispatcher
import com.fenlevel.dialog.DialogHost
import com.fenlevel.user.UserManager
import com.fenlevel.video.VideoRechargeWrapperData
import com.fenlevel.welfare.LimitCoinLiveData
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import java.lang.ref.WeakReference
import app.callback.DispatchLambda
import app.callback.FactoryFunction
import com.fenlevel.BaseActivity
import com.fenlevel.R
import com.fenlevel.home.tab.HomeTabData
import com.fenlevel.home.tab.HomeTabHolder
import com.tormelin.common.CommonUtils
import com.tormelin.frame.kotlin.TaskRunner
import storage.kv.KeyValueStore

class MainActivity : BaseActivity() {

    companion object {
        @JvmField
        var instance: MainActivity? = null

        @JvmField
        var current: MainActivity? = null

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The body of the lazy viewModel (FactoryFunction 21): the view model scoped to the activity. */
        @JvmStatic
        fun initLazyValue(activity: MainActivity): MainViewModel =
            ViewModelProvider(activity).get(MainViewModel::class.java)
    }

    private val viewModelLazy = lazy { FactoryFunction(this, 21).invoke() }
    val viewModel: MainViewModel? get() = viewModelLazy.value as MainViewModel?

    var tabHolder: HomeTabHolder? = null

    /** The coin float over the home screen (HomeResultCallback binds it to the coin state). */
    var coinFloatView: CoinFloatHolder? = null

    val isClosing: Boolean get() = isFinishing || isDestroyed

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        instance = this
        setContentView(R.layout.activity_main)
        val holder = HomeTabHolder(this, findViewById(R.id.home_root))
        tabHolder = holder
        holder.refreshTabs(false)
        // Before the for-you page is made: a notification's series id waits for it, and its first load takes it.
        CommonUtils.handleNotifyIntent(this, intent)
        selectTab(HomeTabData.FOR_YOU)
        val tipCallback = DispatchLambda(this, 19)
        viewModel?.hintText?.observe(this, Observer { tipCallback.invoke(it) })
        val coinFloat = CoinFloatHolder(findViewById(R.id.home_coin_float), findViewById(R.id.home_coin_float_text), null)
        coinFloat.view.setOnClickListener(CoinFloatClickListener(coinFloat, 1))
        findViewById<View>(R.id.home_coin_float_close).setOnClickListener(CoinFloatClickListener(coinFloat, 0))
        coinFloatView = coinFloat
        val coinCallback = HomeResultCallback(1, WeakReference(this))
        LimitCoinLiveData.instance.observe(this, Observer { coinCallback.invoke(it) })
        TaskRunner.execute(null, StartupTaskRunnable(0))
        runAction(TaskDispatcher(this, 16), false)
        if (bundle == null) DeepLinkHandler.handleAppLaunch(this, true)
        DeepLinkDispatcher.targetHolder = DeepLinkTarget(WeakReference(this), System.currentTimeMillis())
        DeepLinkDispatcher.flushPending()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        CommonUtils.handleNotifyIntent(this, intent)
    }

    override fun onResume() {
        super.onResume()
        current = this
        val store = KeyValueStore.getStore("setting")
        val tabId = store.getInt("auto_switch_fragment_main", -1)
        if (tabId >= 0) {
            store.putInt("auto_switch_fragment_main", -1)
            selectTab(tabId)
        }
        popUpCoinOffer()
        LimitCoinLiveData.instance.tryLoad()
    }

    // A running offer that has not popped up on the home yet does so once; when it goes, the offer
    // is loaded again, which now shows its float.
    private fun popUpCoinOffer() {
        val offer = LimitCoinLiveData.instance.coinFloat ?: return
        val key = "setting_has_pop_on_main_%s".format(UserManager.currentUser?.id ?: 0L)
        if (!offer.isNotOver() || KeyValueStore.getStore("setting").getBoolean(key, false)) return
        KeyValueStore.getStore("setting").putBoolean(key, true)
        val host = object : DialogHost {
            override fun onRechargeData(videoRechargeWrapperData: VideoRechargeWrapperData) {}

            override fun onDismiss() = LimitCoinLiveData.instance.tryLoad()
        }
        DialogFragmentHelper.showDialog(this, ParamBuilder(host, 19, offer), "LimitTimeDialog")
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        if (DeepLinkDispatcher.targetHolder?.activityRef?.get() === this) DeepLinkDispatcher.targetHolder = null
        if (current === this) current = null
        super.onDestroy()
    }

    /**
     * Opens the tab with the given id (HomeTabData ids); an id with no tab changes nothing.
     */
    fun selectTab(tabId: Int) {
        val holder = tabHolder ?: return
        val entry = holder.adapter.items.firstOrNull { it.id == tabId } ?: return
        HomeTabHolder.openTab(holder, entry)
    }
}
