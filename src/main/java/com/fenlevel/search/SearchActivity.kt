/*
 * The search screen: a search box over three views, the index (history, hot keys, recommended
 * series), the suggestions shown while typing, and the results of a search. Typing asks for
 * suggestions (SearchTextWatcher); the keyboard's search action, a tag or a suggestion searches;
 * the cancel button clears the box or, when it is empty, closes the screen.
 */
package com.fenlevel.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import app.callback.ClickHandler
import com.fenlevel.BaseActivity
import com.fenlevel.databinding.ActivitySearchLayoutBinding
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference

class SearchActivity : BaseActivity() {
    var binding: ActivitySearchLayoutBinding? = null
    var searchJob: Job? = null
    var historyHolder: SearchIndexView? = null
    var searchResultHolder: SearchResultView? = null
    var associateHolder: SearchTipAdapterHolder? = null

    /** Scoped to this activity (SearchFactory 0), so every call gives the same view model. */
    private val viewModelLazy = lazy { SearchFactory(this, 0).invoke() }
    fun getViewModel(): SearchViewModel = viewModelLazy.value as SearchViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = ActivitySearchLayoutBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val ref = WeakReference(this)
        val callback = SearchCallback(ref)
        historyHolder = SearchIndexView(binding.indexStub, callback)
        searchResultHolder = SearchResultView(binding.resultStub, callback)
        associateHolder = SearchTipAdapterHolder(binding.tipStub)
        binding.searchEdit.addTextChangedListener(SearchTextWatcher(ref))
        binding.searchEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            val word = v.text.toString().trim()
            if (word.isNotEmpty()) doSearch(word)
            true
        }
        binding.cancel.setOnClickListener(ClickHandler(9, this, ref))
        val model = getViewModel()
        model.hotDataLive.observe(this, Observer { historyHolder?.bindData(it) })
        model.searchResultLive.observe(this, Observer { searchResultHolder?.bindData(it) })
        model.tipsLive.observe(this, Observer {
            // The suggestions take the place of the index and of the results, which would show under them.
            if (!it?.tipList.isNullOrEmpty()) {
                historyHolder?.view?.visibility = View.GONE
                searchResultHolder?.view?.visibility = View.GONE
            }
            associateHolder?.bindData(it)
        })
        model.loadHotData()
    }

    /**
     * Searches the word from page 1: the suggestions and the index give way to the results.
     */
    fun doSearch(word: String) {
        searchJob?.cancel()
        associateHolder?.hide()
        historyHolder?.view?.visibility = View.GONE
        val model = getViewModel()
        model.keyWord = word
        model.doSearchImpl(word, true)
    }
}
