/*
 * Carries one page's label, its episodes and the selection current when it was built.
 */
package app.episode.data

import com.fenlevel.network.data.EpisItem

data class TitlePageData(
    val title: String,
    val dataList: List<EpisItem>,
    val isSelData: EpisItem?
)
