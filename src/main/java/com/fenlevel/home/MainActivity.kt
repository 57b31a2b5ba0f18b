/*
 * The home screen: a bottom tab bar (HomeTabHolder) over the tab pages (for you, index, welfare,
 * personal). instance is the living home screen, current the one last resumed. A tab requested
 * elsewhere through the "auto_switch_fragment_main" setting is opened on the next resume; the
 * welfare tab shows the view model's tip text.
 */
package com.fenlevel.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callback.DispatchLambda
import app.callback.FactoryFunction
import com.fenlevel.BaseActivity
import com.fenlevel.R
import com.fenlevel.home.tab.HomeTabData
import com.fenlevel.home.tab.HomeTabHolder
import com.tormelin.common.CommonUtils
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

    /** The coin float over the home screen, once shown (HomeResultCallback binds it to the coin state). */
    var coinFloatView: app.dialog.CoinFloatHolder? = null

    val isClosing: Boolean get() = isFinishing || isDestroyed

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        instance = this
        setContentView(R.layout.activity_main)
        val holder = HomeTabHolder(this, findViewById(R.id.home_root))
        tabHolder = holder
        holder.refreshTabs(false)
        selectTab(HomeTabData.FOR_YOU)
        val tipCallback = DispatchLambda(this, 19)
        viewModel?.hintText?.observe(this, Observer { tipCallback.invoke(it) })
        CommonUtils.handleNotifyIntent(this, intent)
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
    }

    override fun onDestroy() {
        if (instance === this) instance = null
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
