/*
 * Splits a series' episode list into titled pages of CommonUtils.configInt episodes each and
 * remembers which page holds the selected episode. Each call to selectEpisode rebuilds titlePages
 * and selectedPage from scratch. When items is null, both are left as they were.
 */
package app.episode.data

import com.tormelin.common.CommonUtils
import com.fenlevel.network.data.EpisItem
import com.fenlevel.network.data.SeriesListData
import com.fenlevel.network.data.SeriesVO

data class EpisDialogData(
    val seriesVO: SeriesVO,
    val seriesListData: SeriesListData
) {
    var selectedItem: EpisItem? = null

    val titlePages = arrayListOf<TitlePageData>()
    var selectedPage: TitlePageData? = null

    fun selectEpisode(data: EpisItem?) {
        selectedItem = data

        seriesListData.items?.let { datas ->
            titlePages.clear()
            selectedPage = null
            // For example, with configInt 30 and 65 items the chunks of 30, 30 and 5 give "1 -
            // 30", "31 - 60" and "61 - 65"; with 61 items the last chunk holds 1 item and gives
            // just "61".
            datas.chunked(CommonUtils.configInt).forEachIndexed { index, data ->
                val titlePage = if (data.size == CommonUtils.configInt) {
                    TitlePageData("${index * CommonUtils.configInt + 1} - ${(index + 1) * CommonUtils.configInt}", dataList = data, isSelData = selectedItem)
                } else if (data.size == 1) {
                    TitlePageData("${index * CommonUtils.configInt + 1}", dataList = data, isSelData = selectedItem)
                } else {
                    val start = index * CommonUtils.configInt + 1
                    TitlePageData(
                        "${start} - ${data.size + (start - 1)}",
                        dataList = data,
                        isSelData = selectedItem
                    )
                }
                titlePages.add(titlePage)

                // Matching uses equals, and if several pages contained the item the last one would
                // win.
                if (data.contains(selectedItem)) {
                    selectedPage = titlePage
                }
            }

            // 没有选中的话，给个默认
            if (selectedPage == null) {
                selectedPage = titlePages.firstOrNull()
            }
        }
    }

    companion object {
        /**
         * Created on first access with a default series and a single default episode.
         */
        val lazyHolder: Lazy<EpisDialogData> = lazy {
            EpisDialogData(SeriesVO(), SeriesListData(items = arrayListOf(EpisItem())))
        }
    }
}
