package com.fenlevel.home.language

import android.os.Bundle
import app.ads.nativead.NativeAdAdapter
import app.lanrovel.LangSavingCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.i
import com.fenlevel.ApplicationInit
import com.fenlevel.BaseActivity
import com.fenlevel.network.data.LangInfo
import dispatch.DispatchingClickListener
import fenlevel.callback.WeakCallbackAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * The language page (from the personal tab): the languages that the server offers, the app's own
 * checked; a tap (DispatchingClickListener 24) checks the chosen one and switches the app to it
 * (i.changeLanguage, which fetches its strings file): LangSavingCallback keeps its id, NativeAdAdapter
 * loads its strings, and the app reopens in that language (WeakCallbackAdapter 10).
 */
class LanguageActivity : BaseActivity() {
    /** The list and its adapter; null before the page is made. */
    var languageHolder: LanguageList? = null

    class LanguageList(val list: RecyclerView, val adapter: LanguageAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = LanguageAdapter(this)
        adapter.itemClickListener = DispatchingClickListener(this, 24)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        languageHolder = LanguageList(list, adapter)
        setContentView(list)
        lifecycleScope.launch(Dispatchers.IO) {
            val languages = i.fetchLangList()?.data?.list.orEmpty()
            withContext(Dispatchers.Main) {
                adapter.setItems(languages, languages.firstOrNull { it.langId == ApplicationInit.langId })
            }
        }
    }

    fun onLanguageSelected(language: LangInfo) {
        if (language.langId == ApplicationInit.langId) return
        @Suppress("UNCHECKED_CAST")
        val reopen = WeakCallbackAdapter(10, WeakReference(this) as WeakReference<Any>)
        i.changeLanguage(language, LangSavingCallback(NativeAdAdapter(reopen, false), true, language.langId))
    }
}
