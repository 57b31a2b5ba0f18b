/*
 * Holds the search screen's state and sends three requests on the IO dispatcher: the history and
 * hot list, type-ahead suggestions, and paged search results. Each request sets a path and
 * parameters on an ApiRequestBuilder and attaches it to a handle from helper along with the
 * expected response class. A cast result is kept only when its code is 200 and its data is
 * present. Results are posted to LiveData because they are produced off the main thread. Paged
 * search carries pageNo and keyWord across calls, so a first-page call must come before any
 * continuation call.
 */
package com.fenlevel.search

import android.text.SpannableString
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormelin.viewmodel.BaseViewModel
import com.fenlevel.mainutil.TextHighlightUtils
import com.fenlevel.network.data.SearchHotKeyResp
import com.fenlevel.network.data.SearchResultResp
import com.fenlevel.network.data.SearchTipResp
import com.fenlevel.search.adapter.TipType
import com.fenlevel.user.UserManager
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.auth.ApiRequestBuilder
import searchtip.SearchTipItem

class SearchViewModel: BaseViewModel() {

    /**
     * A single instance is reused: each successful load clears and refills it, then posts the same
     * object, so observers see its contents change in place.
     */
    val hotData = SearchIndexData()
    val hotDataLive = MutableLiveData<SearchIndexData>()
    val hotDataView get() = hotDataLive

    val searchResultLive = MutableLiveData<SearchResultData?>()
    val searchResultView get() = searchResultLive

    val tipsLive = MutableLiveData<SearchTipData>()
    val tipsView = tipsLive

    /**
     * requestParams and pageNo are shared by every doSearchImpl coroutine and are changed only
     * inside synchronized(requestParams).
     */
    private val requestParams = mutableMapOf<String,Any>()
    private var pageNo = 1
    var keyWord:String = ""

    fun loadHotData(){
        viewModelScope.launch(Dispatchers.IO) {
            val paramBuilder = ApiRequestBuilder()
            paramBuilder.path = "video/app/search/keyAndHotList"
            // helper is asserted non-null; if it is null, this throws NullPointerException inside
            // the coroutine.
            val request = helper!!.createHandle()
            request.dataClass = SearchHotKeyResp::class.java
            request.paramBuilder = paramBuilder
            (com.google.android.gms.measurement.internal.a_2.i(true, request) as SearchHotKeyResp?)
                ?.takeIf { it.code == 200 && it.data != null }?.let{
                // History is replaced, not appended, so reloading does not duplicate keys.
                hotData.history.clear()
                hotData.history.addAll(ArrayList(it.data!!.keyList))

                // Only the first hot list with rankingCode 10 is used. If none matches, or its
                // series is empty, the previous hot items and title stay in place.
                val hot = it.data!!.hotList
                    .filter { l -> l.rankingCode == 10L }
                    .firstOrNull()
                hot?.series?.let { s ->
                    if(s.isNotEmpty()){
                        hotData.hot.clear()
                        hotData.hot.addAll(s)
                        hotData.recommendTitle = hot.title
                    }
                }
                // Posted even when no hot list matched, so history changes still reach observers.
                hotDataLive.postValue(hotData)
            }
        }
    }

    /**
     * Returns the Job so the caller can cancel the previous suggestion request when the user keeps
     * typing. Cancelling during the 500 ms delay ends the coroutine before any request is made,
     * which debounces input.
     */
    fun doSearchTipKey(key: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            if(!isActive) return@launch
            val paramBuilder = ApiRequestBuilder()
            // A missing account is sent as an empty string, and only the first page of 10
            // suggestions is requested.
            paramBuilder.addParam(UserManager.currentUser?.account ?: "", "account")
            paramBuilder.addParam(1,"pageNo")
            paramBuilder.addParam(10,"pageSize")
            paramBuilder.addParam(key,"searchKey")
            paramBuilder.path = "video/app/search/seriesNameAndTypeListByKey"
            val request = helper!!.createHandle()
            request.dataClass = SearchTipResp::class.java
            request.paramBuilder = paramBuilder
            (com.google.android.gms.measurement.internal.a_2.i(true, request) as SearchTipResp?)?.takeIf {
                // Null or empty data posts nothing, which leaves the previous tips on screen.
                it.code == 200 && !it.data.isNullOrEmpty()
            }?.data?.takeIf {
                it.isNotEmpty()
            }?.let {data ->
                val tipData = SearchTipData()

                // Only entries with keyType 1 become tips. The response's first entry becomes a
                // SERIES tip and later ones become SERIES_NAME, so a first entry of another
                // keyType yields no SERIES tip.
                data.forEachIndexed { index, searchTipVo ->
                    if (searchTipVo.keyType == 1) {
                        val keyName = searchTipVo.keyName
                        var highLightSpan: CharSequence = keyName
                        // Highlight the whole key first, then fall back to pattern and per-part matching
                        if (!com.facebook.appevents.cloudbridge.c_2.g(key)) {
                            // Trims every leading and trailing character at or below a space,
                            // control characters included.
                            val trimmedKey = key.trim { it <= ' ' }
                            val span = SpannableString(highLightSpan)
                            // An exact substring match is tried first and marks only the first
                            // occurrence. For example, key "abc" in "xabcx" gives start 1 and
                            // highlights 1..4, and no fallback runs.
                            val start = keyName.toString().indexOf(trimmedKey)
                            if (start > -1) {
                                TextHighlightUtils.highlight(span, start, trimmedKey.length + start)
                            } else {
                                // Splits on any character other than letters, digits, underscore
                                // or parentheses, so "red fox" gives ["red", "fox"]. The parts are
                                // used only when there are two or more.
                                val parts = Pattern.compile("[^(A-Za-z0-9_)]").split(trimmedKey)
                                try {
                                    var found = false
                                    // Fallback order is the word-boundary pattern on the whole
                                    // key, then the loose pattern on the whole key, then the
                                    // word-boundary pattern on each part, then the loose pattern
                                    // on each part. Each stage runs only when no earlier stage
                                    // highlighted anything.
                                    val matcher = TextHighlightUtils.buildWordBoundaryPattern(trimmedKey).matcher(span)
                                    while (matcher.find()) {
                                        TextHighlightUtils.highlight(span, matcher.start(), matcher.end())
                                        found = true
                                    }
                                    if (!found) {
                                        val looseMatcher = TextHighlightUtils.buildLooseMatchPattern(trimmedKey).matcher(span)
                                        while (looseMatcher.find()) {
                                            TextHighlightUtils.highlight(span, looseMatcher.start(), looseMatcher.end())
                                            found = true
                                        }
                                    }
                                    if (!found && parts.size > 1) {
                                        for (part in parts) {
                                            if (!com.facebook.appevents.cloudbridge.c_2.g(part)) {
                                                val partMatcher = TextHighlightUtils.buildWordBoundaryPattern(part).matcher(span)
                                                while (partMatcher.find()) {
                                                    TextHighlightUtils.highlight(span, partMatcher.start(), partMatcher.end())
                                                    found = true
                                                }
                                            }
                                        }
                                    }
                                    if (!found && parts.size > 1) {
                                        for (part in parts) {
                                            if (!com.facebook.appevents.cloudbridge.c_2.g(part)) {
                                                val partMatcher = TextHighlightUtils.buildLooseMatchPattern(part).matcher(span)
                                                while (partMatcher.find()) {
                                                    TextHighlightUtils.highlight(span, partMatcher.start(), partMatcher.end())
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // An exception from building or matching a pattern is logged,
                                    // and the span keeps any highlights already applied.
                                    Log.e("HighLightTextHelper", e.message, e)
                                }
                            }
                            // Assigned even when nothing matched, in which case the tip shows an
                            // unstyled SpannableString.
                            highLightSpan = span
                        }
                        if (index == 0) {
                            tipData.tipList.add(SearchTipItem(TipType.SERIES, searchTipVo, highLightSpan))
                        }else{
                            tipData.tipList.add(SearchTipItem(TipType.SERIES_NAME, searchTipVo, highLightSpan))
                        }
                    }
                }

                // Skips posting if the job was cancelled during the request, so a stale list
                // cannot overwrite the tips from a newer keystroke.
                if(isActive){
                    tipsLive.postValue(tipData)
                }
            }
        }
    }

    fun doSearchImpl(keyWord:String,isFirst:Boolean){

        // Each call launches its own coroutine and nothing cancels an earlier one, so responses
        // from overlapping calls can be posted in any order.
        viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {

            val paramBuilder = ApiRequestBuilder()
            // The page counter update and the copy of parameters into the builder happen under one
            // lock, so overlapping calls get distinct page numbers. For example, a first call sets
            // pageNo to 1 and the next two continuation calls produce 2 and 3.
            synchronized(requestParams) {
            if(isFirst){
                pageNo = 1
            }else{
                pageNo++
            }
            this@SearchViewModel.keyWord = keyWord

            requestParams["searchType"] = 0
            requestParams["searchKey"] = keyWord
            // Main results are paged 20 at a time, while subtitle results always request page 1 of
            // 20.
            requestParams["mainReq"] = mapOf("pageNo" to pageNo,"pageSize" to 20)
            requestParams["subtitlesReq"] = mapOf("pageNo" to 1,"pageSize" to 20)

            paramBuilder.queryParams.putAll(requestParams)
            }
            paramBuilder.path = "video/app/search/pageByEs"
            val request = helper!!.createHandle()
            request.dataClass = SearchResultResp::class.java
            request.paramBuilder = paramBuilder
            (com.google.android.gms.measurement.internal.a_2.i(true, request) as SearchResultResp?)
                ?.takeIf { it.code == 200 && it.data != null &&  it.data.mainData != null  }?.let{data ->
                val d = SearchResultData()
                d.list = mutableListOf()
                // A page with fewer than 20 main rows marks the end: 20 rows gives isEnd false,
                // and 7 rows gives isEnd true.
                d.isEnd = ((data.data!!.mainData?.rows?.size ?: 0) < 20)
                d.isRefresh = !isFirst
                // Subtitle rows are appended after the main rows only on the last page, so they
                // appear once, at the end of the list.
                val l = if(d.isEnd){
                    (data.data!!.mainData?.rows?.toMutableList() ?: mutableListOf()).also {
                        it.addAll(data.data!!.subtitlesData?.rows?.toMutableList() ?: mutableListOf())
                    }
                }else{
                    data.data!!.mainData?.rows?.toMutableList() ?: mutableListOf()
                }
                d.list = ArrayList(l)
                // Nothing is posted when the response fails or has no mainData, so observers keep
                // the previous result.
                searchResultLive.postValue(d)
            }
        }

    }

}
