/*
 * Models one series record decoded from JSON and precomputes two description texts for display.
 * Every field has a default, so missing keys decode to empty strings, zeros, empty lists or null,
 * and each key is accepted in camelCase or PascalCase. calMoreText turns a StaticLayout of the
 * description into a two-line text ending in "...", stored in descLine2 and read through moreText.
 * calShrinkText stores the full description in descLineMax, read through shrinkText. Both getters
 * return "" until the matching function has run.
 */
package com.fenlevel.network.data

import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import app.locale2.LocaleUtils
import java.text.BreakIterator
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SeriesVO(
    @JsonNames("activityLink", "ActivityLink") val activityLink: String = "",
    @JsonNames("seriesId", "SeriesId") val seriesId:Long = 0,
    @JsonNames("language", "Language") val language: Int = 0,
    @JsonNames("coverUrl", "CoverUrl") val coverUrl: String = "",
    @JsonNames("lastEpis", "LastEpis") val lastEpis: Int = 0,
    @JsonNames("allEpis", "AllEpis") val allEpis: Int = 0,
    @JsonNames("payEpisFrom", "PayEpisFrom") val payEpisFrom: Int = 0,
    @JsonNames("recommend", "Recommend") val recommend: String = "",
    @JsonNames("seriesName", "SeriesName") val seriesName: String = "",
    @JsonNames("description", "Description") val description: String = "",
    @JsonNames("ending", "Ending") val ending: Int = 0,
    @JsonNames("isFollow", "IsFollow") var isFollow: Boolean = false,
    @JsonNames("hot", "Hot") val hot: String = "",
    @JsonNames("types", "Types") val types: List<String> = emptyList(),
    @JsonNames("typeItemVOList", "TypeItemVOList") val typeItemVOList: List<TypeItemVOList> = emptyList(),
    @JsonNames("shareUrl", "ShareUrl") val shareUrl: String = "",
    @JsonNames("ndaction", "Ndaction") val ndaction: String = "",
    @JsonNames("topEpisList", "TopEpisList") val topEpisList: List<TopEpisList> = emptyList(),
    @JsonNames("listImage", "ListImage") val listImage: String = "",
    @JsonNames("listRecommend", "ListRecommend") val listRecommend: String = "",
    @JsonNames("labelVO", "LabelVO") val labelVO: LabelVO? = null,
    @JsonNames("discountText", "DiscountText") val discountText: String = "",
    @JsonNames("adsFreeText", "AdsFreeText") val adsFreeText: String = "",
    @JsonNames("datePublished", "DatePublished") val datePublished: String = "",
    @JsonNames("uploadDate", "UploadDate") val uploadDate: String = "",
    @JsonNames("followCount", "FollowCount") var followCount: String = "",
) {
    // Stays null until assigned, so null is distinct from both true and false.
    var isFirstWatch: Boolean? = null

    // CharSequence has no built-in serializer, hence @Contextual; only calMoreText assigns it.
    @Contextual
    var descLine2: CharSequence = ""

    @Contextual
    var descLineMax: CharSequence = ""

    val moreText: CharSequence
        get() = descLine2

    val shrinkText: CharSequence
        get() = descLineMax

    // <editor-fold defaultstate="collapsed" desc="Dynamic Layout" >
    fun SeriesVO.calMoreText(s: StaticLayout, description: String, totalWidth: Float, ellipsisWidth: Float, moreGapWidth: Float, moreWidth: Float, descPaint: TextPaint, moreText: String, gapWidth: Float) {
        this.descLine2 = (SpannableStringBuilder().apply {  //固定两行
            var isHalf = false
            val line1End: Int = s.getLineEnd(0)
            this.append(description.substring(0, line1End))
            this.append("\n")
            val line2End: Int = s.getLineEnd(1)
            val lines = description.substring(line1End, line2End)
            val maxLine2TextWidth: Float = totalWidth - ellipsisWidth - moreGapWidth - moreWidth
            // accumulated width is kept at its measured fractional value
            var line2TextBuildWidth = 0f
            val line2Builder = StringBuilder()
            // Steps by user-perceived characters under the cached locale, so a cluster such as an
            // emoji or an accented letter is never split.
            val boundary = BreakIterator.getCharacterInstance(LocaleUtils.getCachedLocale())
            boundary.setText(lines)

            var finish = boundary.last()
            var start = boundary.first()
            var end = boundary.next()

            while (end != BreakIterator.DONE && finish != end && !isHalf) {
                val line2Text = lines.substring(start, end)
                val textWidth = descPaint.measureText(line2Text)
                // Strict comparison, so a cluster that would bring the total exactly to the limit
                // is rejected; the first rejected cluster ends the loop, and no later, narrower
                // one is tried.
                if (line2TextBuildWidth + textWidth < maxLine2TextWidth) {
                    line2Builder.append(line2Text)
                    // Each step keeps its fraction, so 10.7 + 10.7 is stored as 21.4.
                    line2TextBuildWidth += textWidth
                } else {
                    isHalf = true
                }
                start = end
                end = boundary.next()
            }
            this.append(line2Builder)
            this.append("...")
        })
    }

    fun SeriesVO.calShrinkText(totalWidth: Float, shrinkWidth: Float, gapWidth: Float, shrinkText: String) {
        // Reads the receiver's description property and appends a trailing newline to it.
        this.descLineMax = (SpannableStringBuilder(description).apply {
            this.append("\n")
        })
    }
    // </editor-fold>
}
