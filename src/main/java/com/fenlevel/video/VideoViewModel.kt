/*
 * Backs a series player page: it fetches a series' detail and episode list over HTTP, turns the
 * episodes into page entries with a lock level, and publishes them to the UI through LiveData.
 * loadData posts a one-entry placeholder first, then fetches the detail, which fetchSeriesDetail
 * caches in the repository. It then loads the list, clamps the start index and builds the entries
 * with assemblePlayerRequestResult, which also refreshes the start entry's detail and pay config.
 * Episode-detail loads share one in-flight Deferred per episode id through repository.entryCache,
 * and the entry is removed once awaited. The other calls buy episodes, fill the episode dialog,
 * load activity banners and subtitles, and append the next episode, each in a viewModelScope
 * coroutine on Dispatchers.IO.
 */
package com.fenlevel.video

import analytics.Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import recommend.RecommendCallback
import java.lang.ref.WeakReference
import app.auth.ApiRequestBuilder
import com.tormelin.common.JobHandle
import com.tormelin.extend.HttpUtils
import com.tormelin.viewmodel.BaseViewModel
import com.fenlevel.network.data.ActivityItem
import com.fenlevel.network.data.BatchPurchaseResp
import com.fenlevel.network.data.EpisItem
import com.fenlevel.network.data.PlayPageResourceBitResp
import com.fenlevel.network.data.Series
import com.fenlevel.network.data.SeriesDetailResp
import com.fenlevel.network.data.SeriesListData
import com.fenlevel.network.data.SeriesListResp
import com.fenlevel.network.data.SeriesVO
import com.fenlevel.user.UserManager
import com.fenlevel.video.adapter.VideoPageData
import app.episode.data.EpisDialogData
import dispatch.KindedRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.I_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purchase.BuyResult
import storage.kv.KeyValueStore
import subtitle.SrtFile
import kotlin.math.min

class VideoViewModel : BaseViewModel() {
    /**
     * Id of the episode on screen, set by setCurrentPageData and 0 when none; every new
     * VideoPageData receives it as a string in its first argument.
     */
    @JvmField var currentEpisId : Long = 0

    companion object {
        /**
         * Returns the repository's cached detail when present; otherwise it posts a synchronous
         * request whose builder supplies the query, header and JSON parameters. Every caller in
         * this class runs it inside an IO coroutine.
         */
        fun fetchSeriesDetail(model: VideoViewModel): SeriesDetailResp? {
            var resp = model.repository.seriesDetailResp
            if (resp == null) {
                val builder = ApiRequestBuilder().apply {
                    addParam(model.repository.seriesId, "seriesId")
                    path = "video/app/series/seriesDetail"
                }

                resp = model.repository.httpHelper.newRequest().apply {
                    dataClass = SeriesDetailResp::class.java
                    paramBuilder = builder
                    forcePull = true
                    headerParamBuilder = builder
                    jsonParamBuilder = builder
                    sync = true
                }.postJson<SeriesDetailResp>()
                // Only a code-200 response is cached; any other response is still returned, and
                // the next call requests again.
                if (resp != null && resp.code == 200){
                    model.repository.seriesDetailResp = resp
                }
            }
            return resp
        }

        /**
         * Returns a copy of requestResult with resultCode NO_DATA when the list data, the detail's
         * data or the item list is missing or empty. Otherwise it returns a copy carrying the
         * built entries, after checking the entry at requestResult.episIndex.
         */
        suspend fun assemblePlayerRequestResult(model: VideoViewModel, data: SeriesListData?, resp: SeriesDetailResp?, requestResult: PlayerRequestResult) : PlayerRequestResult{
            if (data == null) {
                return requestResult.copy(resultCode = PlayerRequestResultCode.NO_DATA)
            }

            val seriesDetailData = resp?.data ?: return requestResult.copy(resultCode = PlayerRequestResultCode.NO_DATA)
            // A maxWatchIndex of -1 means it is not set, so only maxLockIndex counts. Example:
            // maxLockIndex 10 with maxWatchIndex 4 gives 4; with maxWatchIndex -1 it gives 10.
            val maxNoLockIndex = if (data.maxWatchIndex != -1) min(
                data.maxLockIndex,
                data.maxWatchIndex
            ) else data.maxLockIndex

            val seriesVO = seriesDetailData.seriesVO
            val items = data.items
            if (items.isEmpty()) {
                return requestResult.copy(resultCode = PlayerRequestResultCode.NO_DATA)
            }

            // In the VIP branch the lock level follows isPlayAhead, and the list ends with the
            // first play-ahead item included. Example: ten items where index 3 is play-ahead yield
            // entries 0 to 3, and only index 3 has level 1.
            val list = if (data.isVip) {
                val list = ArrayList<VideoPageData>()
                // 遇到第一个可提前观看的剧集后停止
                for ((index, item) in items.withIndex()) {
                    list.add(
                        model.buildEpisEntry(
                            if (item.isPlayAhead) 1 else 0,
                            item,
                            seriesVO,
                            seriesDetailData,
                            index
                        )
                    )
                    if (item.isPlayAhead) break
                }
                list
            } else {
                // In the non-VIP branch the lock level follows isLock. The break runs after the
                // add, so the list stops one past maxNoLockIndex. Example: maxNoLockIndex 4 yields
                // entries 0 to 5; a bound at or past the last index keeps every item.
                if (items.isNotEmpty()) {
                    val list = ArrayList<VideoPageData>()
                    for ((index, item) in items.withIndex()) {
                        list.add(
                            model.buildEpisEntry(
                                if (item.isLock) 1 else 0,
                                item,
                                seriesVO,
                                seriesDetailData,
                                index
                            )
                        )

                        if (index > maxNoLockIndex) break
                    }
                    list
                } else {
                    emptyList()
                }
            }

            // Runs before the result is published, so the start entry can already carry a
            // refreshed detail and pay config; an index beyond the list is ignored there.
            model.checkCurrentDetail(requestResult.episIndex, list)

            return requestResult.copy(result = list)
        }
    }

    /**
     * Callers pass lockLevel 1 for a locked or play-ahead item and 0 otherwise. The series' episVO
     * is applied only when its episIndex equals episIndex, so only the episode the detail
     * describes gets its full data.
     */
    private fun buildEpisEntry(lockLevel: Int, item: EpisItem, d: SeriesVO?, series: Series, episIndex: Int) : VideoPageData {
        val entry = VideoPageData(currentEpisId.toString(), lockLevel, item)
        entry.seriesName = d?.seriesName
        entry.seriesVO = d

        val episVO = series.episVO
        if (episVO != null && episVO.episIndex == episIndex) {
            entry.applyEpisVO(episVO)
        }
        return entry
    }

    /**
     * Holds the caches this class reads and writes: the series detail, the in-flight episode
     * loads, the activity items and the batch-purchase items.
     */
    val repository : VideoRepository = VideoRepository(HttpUtils.createPendingQueue())

    private val _episList: MutableLiveData<PlayerRequestResult> = MutableLiveData()
    val episList: LiveData<PlayerRequestResult>
        get() = _episList

    private val _currentEpis: MutableLiveData<VideoPageData> = MutableLiveData()
    val currentEpis: LiveData<VideoPageData>
        get() = _currentEpis

    private val _series: MutableLiveData<Series?> = MutableLiveData()
    val series: LiveData<Series?>
        get() = _series

    private val _subtitle: MutableLiveData<SrtFile> = MutableLiveData()
    val subtitle: LiveData<SrtFile>
        get() = _subtitle

    private val _set: MutableLiveData<EpisDialogData> = MutableLiveData()
    val setSelection: LiveData<EpisDialogData>
        get() = _set

    private val _buyResult : MutableLiveData<BuyResult> = MutableLiveData()
    val buyResult : LiveData<BuyResult>
        get() = _buyResult

    /**
     * The last job started by loadSeriesIfIdle; while it is active, no further job is started.
     */
    private var _loadJobHandle: JobHandle? = null

    private val _seriesList = MutableLiveData<SeriesListData?>()
    val seriesListData: LiveData<SeriesListData?>
        get() = _seriesList

    /** The page's load state; null once it has been handled. */
    val pageState = MutableLiveData<PageStates?>()

    /** The detail loads of the series' pages, which switching series drops. */
    val pageCache get() = repository.entryCache

    /** The dialogs' data of the series, which switching series clears. */
    val rechargeData = MutableLiveData<Any?>()
    val unlockData = MutableLiveData<Any?>()
    val rewardData = MutableLiveData<Any?>()
    val recommendData = MutableLiveData<Any?>()
    val episodeData = MutableLiveData<Any?>()
    val agreementData = MutableLiveData<Any?>()

    /** The page now shown: its episode is the current one (none: 0). */
    fun setCurrentPageData(page: VideoPageData?) {
        currentEpisId = page?.episItem?.episId ?: 0L
    }

    private val _floatActivity = MutableLiveData<ActivityItem?>()
    val floatActivity: LiveData<ActivityItem?>
        get() = _floatActivity

    private val _videoActivity = MutableLiveData<ActivityItem?>()
    val videoActivity: LiveData<ActivityItem?>
        get() = _videoActivity

    private var scopeJob: Job? = null

    /** The running append of the next episode to the page list; one runs at a time. */
    var appendJob: Job? = null

    /**
     * Publishes to episList up to twice: a placeholder built from the caller's episVO, and then
     * the assembled list. The detail request and the list request run one after the other in this
     * coroutine.
     */
    fun loadData(requestParam: PlayerRequestParam) {
        viewModelScope.launch(I_2.c() + Dispatchers.IO) {
            requestParam.originData?.apply {
                episVO?.apply {
                    val r = PlayerRequestResult(requestParam)

                    // 数据在 seriesList、seriesDetail 请求完成之前先展示
                    val item = EpisItem(episId, episIdStr, episNum, isFree)
                    // The placeholder is always unlocked (level 0) and holds only the episode
                    // fields copied from the caller's episVO.
                    val entry = VideoPageData(currentEpisId.toString(), 0, item)
                    entry.applyEpisVO(this)

                    val dummyResult = r.copy(result = listOf(entry))
                    _episList.postValue(dummyResult)
                }
            }

            val r = PlayerRequestResult(requestParam)
            val seriesDetailResp : SeriesDetailResp?
            val indexed = run {
                val resp = fetchSeriesDetail(this@VideoViewModel)
                seriesDetailResp = resp
                // A refresh or an explicit jump keeps the requested index; otherwise the detail's
                // current episode is used, and 0 when the detail or its episVO is missing.
                // Example: a plain open whose detail names episode index 7 starts at 7.
                val index = when {
                    requestParam.isRefresh || requestParam.needJumpToIndex -> requestParam.episIndex
                    resp != null -> {
                        resp.data?.episVO?.episIndex ?: 0
                    }
                    else -> {
                        0
                    }
                }
                r.copy(episIndex = index)
            }

            val seriesListResp : SeriesListResp?
            run {
                // The list response is posted to seriesListData even when it or its data is null,
                // so observers also see a failed load.
                val resp = repository.loadSeriesList(requestParam.isRefresh)
                seriesListResp = resp
                _seriesList.postValue(resp?.data)
            }

            // Without list data the coroutine ends here, and the placeholder stays the last value
            // posted to episList.
            val data = seriesListResp?.data ?: return@launch

            // 跳转位置不超过 maxLockIndex
            val doJumpIndex = if (indexed.episIndex > data.maxLockIndex) {
                indexed.copy(episIndex = data.maxLockIndex)
            }else{
                indexed
            }

            val ret = assemblePlayerRequestResult(this@VideoViewModel, data, seriesDetailResp, doJumpIndex)
            // Every built entry receives the list's reward-progress result before the list is
            // posted.
            ret.result?.forEach {
                (it as VideoPageData).rewardResult = data.rewardProcessResult
            }
            _episList.postValue(ret)
        }
    }

    /**
     * 拉取剧集详情，同一集的并发请求共用缓存中的结果
     */
    fun loadEpisDetail(data: VideoPageData) {
        // Concurrent calls for the same episode await the same Deferred: the first call stores its
        // async load in entryCache, and later ones find it there. A null episode id skips the
        // lookup and always starts a new load.
        viewModelScope.launch(I_2.c() + Dispatchers.IO) {
            val map = repository.entryCache
            val epsId = data.episItem?.episId?.toString()
            val d = if (epsId == null) null else map[epsId]
            val first = d ?: async { repository.loadEpisDetail(data) }
            if (d == null) {
                repository.putLoadCache(epsId, first)
            }
            val v1 = first.await()

            val currentEps = v1
            // With the auto-buy setting on, an episode whose unlock info reports enough balance is
            // bought at once through buyEpis.
            if (KeyValueStore.getStore("setting").getBoolean("setting_fv_key_auto_buy_next", false) && currentEps != null && currentEps.episVO?.appUnLockVO?.isEnough == true) {
                buyEpis(data)
            }

            // 余额不足时拉取批量购买信息
            if (currentEps != null && currentEps.episVO?.appUnLockVO?.isEnough == false) {
                // A child coroutine, so the posting and cache removal below do not wait for it. It
                // reads the episode number from the passed-in data's episVO, not from the fresh
                // detail, and does nothing when that is null.
                launch(I_2.c() + Dispatchers.IO) {
                    val repo = repository
                    val episVO = data.episVO
                    if (episVO != null) {
                        val builder = ApiRequestBuilder().apply {
                            path = "pay/app/fixed/getBatchPurchas"
                            addParam(repo.seriesId, "seriesId")
                            addParam(episVO.episNum, "episNum")
                        }
                        val resp = repo.httpHelper.newRequest().apply {
                            dataClass = BatchPurchaseResp::class.java
                            paramBuilder = builder
                            sync = true
                        }.postJson<BatchPurchaseResp>()
                        // backStepNormalItems is replaced only on code 200; otherwise the earlier
                        // value stays.
                        if (resp != null && resp.code == 200) {
                            repo.backStepNormalItems = resp.data?.backStepNormalItems
                        }
                    }
                }
            }

            // A failed load posts nothing, so currentEpis keeps its previous value.
            if (currentEps != null) {
                _currentEpis.postValue(currentEps)
            }
            // Removed once awaited, so a later call loads afresh instead of reusing a finished
            // result.
            repository.removeLoadCache(epsId)
        }
    }

    /**
     * Any exception, including a negative index, is logged at level 5 and swallowed, so a failed
     * check never stops the assembled list from being returned.
     */
    private suspend fun checkCurrentDetail(currentIndex: Int, list : List<VideoPageData>) {
        try {
            if (currentIndex >= list.size) return
            val cur = list[currentIndex]

            refreshEpisDetailIfLockChanged(cur)

            // 余额足够时无需补充支付页配置
            if (cur.episVO?.appUnLockVO?.isEnough == true) return
            // The pay-page config is fetched at most once per entry, and only when the balance is
            // not reported as enough.
            if (cur.payPageConfig == null) {
                repository.fillPayPageConfig(cur)
            }
        } catch (e: Exception) {
            Logger.log(5, e)
        }
    }

    /**
     * 加载选集数据
     */
    fun onVideoSetClick(data: VideoPageData?) = viewModelScope.launch(I_2.c() + Dispatchers.IO) {
        val seriesListResp = repository.loadSeriesList(false)
        val seriesDetailResp = fetchSeriesDetail(this@VideoViewModel)
        val d = EpisDialogData(seriesDetailResp?.data?.seriesVO ?: return@launch, seriesListResp?.data ?: return@launch)
        d.selectEpisode(data?.episItem)
        _set.postValue(d)
    }

    /**
     * 去购买剧集
     */
    /**
     * Fetches the series' detail into the repository's cache before the pages load; a series
     * handed over by the caller is posted as it is.
     */
    fun loadSeriesInfo(series: Series?) {
        // A series given by the caller is posted at once, before and independent of the detail
        // fetch.
        if (series != null) _series.postValue(series)
        asyncCall { fetchSeriesDetail(this) }
    }

    /** The locked page's unlock tap, when the coins cover it: the episode is bought. */
    fun onUnlockClick(data: VideoPageData) = buyEpis(data)

    /** A locked page hands its data again: its episode detail is loaded anew. */
    fun onPageData(data: VideoPageData) = loadEpisDetail(data)

    /**
     * Needs both the data and its episVO. A BuyResult is posted only when the returned list does
     * not contain data. The back-recommend load starts at once, alongside the purchase, not after
     * it.
     */
    fun buyEpis(data: VideoPageData?) {
        if (data == null) return
        data.episVO ?: return

        viewModelScope.launch(I_2.c() + Dispatchers.IO) {
            val res: List<VideoPageData> = repository.requestBuyEpis(data)
            if (!res.contains(data)){
                val r = BuyResult(data,res)
                _buyResult.postValue(r)
            }
        }
        // 拉取回退推荐
        loadBackRecommend(data)
    }

    private fun loadBackRecommend(data : VideoPageData?){
        val id = data?.episVO?.episId ?: -1L
        viewModelScope.launch(I_2.c() + Dispatchers.IO) {
            repository.loadBackRecommend(id)
        }
    }

    /**
     * Reloads the detail when the entry has no episVO yet, or when the lock flag of its episVO
     * differs from its episItem's. Example: episVO unlocked while episItem is locked triggers a
     * reload. The loaded result is not used here.
     */
    suspend fun refreshEpisDetailIfLockChanged(v: VideoPageData) {
        val episVO = v.episVO
        if (episVO != null) {
            val prev = episVO.isLock
            val cur = v.episItem?.isLock
            if (prev == cur) {
                return
            }
        }

        loadEpisDetailSync(v)
    }

    /**
     * 在 IO 线程拉取剧集详情并返回结果
     */
    suspend fun loadEpisDetailSync(videoPageData: VideoPageData): VideoPageData? {
        // Follows the same shared-Deferred steps as loadEpisDetail, but suspends the caller until
        // the detail arrives and returns it; the value is null when the load yields none.
        return withContext(I_2.c() + Dispatchers.IO) {
            val epsId = videoPageData.episItem?.episId?.toString()
            val map = repository.entryCache

            val d = if (epsId == null) {
                null
            } else {
                map[epsId]
            }
            val first = d ?: async {
                repository.loadEpisDetail(videoPageData)
            }
            if (d == null) {
                repository.putLoadCache(epsId, first)
            }
            val result = first.await()

            repository.removeLoadCache(epsId)

            result
        }
    }

    /** The end-of-series recommendation: the player, while it is there, loads it and switches to it. */
    suspend fun loadRecommend(holderRef: WeakReference<VideoActivityViewHolder>, callback: RecommendCallback?) {
        holderRef.get()?.tryGoToRecommendInternal(holderRef, callback)
    }

    /**
     * 提前拉取广告
     */
    fun loadSeriesIfIdle(level: Int) {
        // Skips when the repository already holds removeInterAdResp, or when the previous job is
        // still active. Otherwise it starts KindedRunnable with the given level and 9.
        if (repository.removeInterAdResp != null) {
            return
        }
        val handle = _loadJobHandle
        if (handle != null) {
            if (handle.job.isActive) {
                return
            }
        }
        _loadJobHandle = asyncCall {
            KindedRunnable(this@VideoViewModel, level, 9).run()
        }
    }

    fun loadFloatActivityData() {
        viewModelScope.launch(I_2.c() + Dispatchers.IO) {
            val repo = repository
            val builder = ApiRequestBuilder()
            // With no signed-in user, an empty account is sent.
            val account = UserManager.currentUser?.account ?: ""
            builder.addParam(account, "account")
            builder.addParam(repo.seriesId, "seriesId")
            builder.path = "pay/app/activity/getPlayPageResourceBit"
            val resp = repo.httpHelper.newRequest().apply {
                dataClass = PlayPageResourceBitResp::class.java
                paramBuilder = builder
                forcePull = true
                headerParamBuilder = builder
                jsonParamBuilder = builder
                sync = true
            }.postJson<PlayPageResourceBitResp>()
            if (resp != null && resp.code == 200 && resp.data != null) {
                val item = resp.data?.activityResource?.activityItem
                repo.activityItem = item
            }
            // The cached item is posted even when this request fails, so the last banner is shown
            // again; nothing is posted if none was ever loaded.
            val list = repo.activityItem
            if (list != null) {
                _floatActivity.postValue(list)
            }
        }
    }

    /**
     * Mirrors loadFloatActivityData, but uses its own path, its own cache field activityItemAlt
     * and its own LiveData, videoActivity.
     */
    fun loadVideoFloatActivityData() {
        viewModelScope.launch(I_2.c() + Dispatchers.IO) {
            val repo = repository
            val builder = ApiRequestBuilder()
            val account = UserManager.currentUser?.account ?: ""
            builder.addParam(account, "account")
            builder.addParam(repo.seriesId, "seriesId")
            builder.path = "pay/app/activity/getLevSphere"
            val resp = repo.httpHelper.newRequest().apply {
                dataClass = PlayPageResourceBitResp::class.java
                paramBuilder = builder
                forcePull = true
                headerParamBuilder = builder
                jsonParamBuilder = builder
                sync = true
            }.postJson<PlayPageResourceBitResp>()
            if (resp != null && resp.code == 200 && resp.data != null) {
                val item = resp.data?.activityResource?.activityItem
                repo.activityItemAlt = item
            }
            val list = repo.activityItemAlt
            if (list != null) {
                _videoActivity.postValue(list)
            }
        }
    }

    fun loadSubtitle(url: String?, episId: String?) {
        viewModelScope.launch(I_2.c() + Dispatchers.IO) {
            // A missing or empty url or episode id posts nothing.
            if (url.isNullOrEmpty() || episId.isNullOrEmpty()) return@launch

            val srtBytes = repository.loadEncryptedContent(episId, url)
            // Posts whatever loadEncryptedContent returns for this episode and url.
            _subtitle.postValue(srtBytes)
        }
    }

    /**
     * 追加到列表末尾的下一集数据
     */
    private val _appendVideoData = MutableLiveData<VideoPageData>()
    val appendVideoData: LiveData<VideoPageData>
        get() = _appendVideoData

    /**
     * 尝试将下一集数据添加到列表中
     */
    fun tryAppendVideoDataToList(nextItem: EpisItem) {
        // Builds an entry for the next episode, applies the same lock-change refresh and
        // pay-config fill as checkCurrentDetail, and then posts it to appendVideoData. Without
        // detail data nothing is posted.
        viewModelScope.launch(I_2.c() + Dispatchers.IO) {
            val detailResp = fetchSeriesDetail(this@VideoViewModel)
            val detailData = detailResp?.data ?: return@launch
            val n = nextItem

            val locked = n.isLock
            val lordLv = if (locked) {
                1
            } else {
                0
            }
            // The item's own episIndex is passed rather than a list position, so the detail's
            // episVO is applied only when it names this episode.
            val v = buildEpisEntry(lordLv, n, detailData.seriesVO, detailData, n.episIndex)
            val vv = v

            refreshEpisDetailIfLockChanged(vv)

            if (vv.episVO?.appUnLockVO?.isEnough != true) {
                if (vv.payPageConfig == null) {
                    repository.fillPayPageConfig(vv)
                }
            }
            _appendVideoData.postValue(vv)
        }
    }
}
