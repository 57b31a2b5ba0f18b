/*
 * Builds the title, message and button text for a popup about an exchange that cannot go ahead,
 * choosing the content by the integer type. Type 0 reads from coinData, type 1 reads from
 * signInInfoVo, and types 2 and 3 use only fixed string resources. Each getter recomputes its text
 * from the constructor values on every call. When the needed data is absent, a getter falls back
 * to an empty string or a resource string. None of the getters read the callback field.
 */
package app.coin

import android.graphics.Rect
import androidx.core.content.ContextCompat
import app.startup.ResourceUtils
import app.startup.SpanStyle
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.GoldCoinExchangeRespVo
import com.fenlevel.network.data.SignInInfoVo
import com.fenlevel.zone.ndaction.AdStrategy
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Any type other than 0 to 3 makes every getter return an empty string. Both data objects default
 * to null, so types 2 and 3 can be built from the type alone.
 */
data class ExchangeNotEnoughData(@JvmField val type: Int,
                                 val coinData: GoldCoinExchangeRespVo? = null,
                                 val signInInfoVo: SignInInfoVo? = null) {

    /**
     * This field is declared outside the primary constructor, so it is mutable and left out of
     * equals, hashCode, copy and toString.
     */
    var callback: AdStrategy? = null


    /**
     * For type 1 the button title comes from signInInfoVo and gets the same trailing image as
     * function 1 of type 0.
     */
    fun getButtonText(): CharSequence {
        return when(type) {
            0 -> {
                // 现金余额不足
                when(coinData?.cashInsufficientPopupFunction) {
                    // Matching 1 or 2 here means coinData was non-null, so buttonTitle is read
                    // without a safe call.
                    1 -> {
                        // An empty title is treated like a missing one, so the image is never
                        // appended to blank text.
                        coinData.buttonTitle.takeIf {
                            it.isNotEmpty()
                        }?.let { title ->
                            ResourceUtils.getDrawable(2131689698).let {
                                ResourceUtils.appendImage(title, it)
                            }
                        } ?: ""
                    }
                    2 -> {
                        // Function 2 returns the title as plain text with no image, even when it
                        // is empty.
                        coinData.buttonTitle
                    }
                    else -> {
                        ""
                    }
                }
            }

            1 -> {
                (signInInfoVo?.buttonTitle ?: "").takeIf {
                    it.isNotEmpty()
                }?.let {
                    ResourceUtils.getDrawable(2131689698).let { drawable ->
                        ResourceUtils.appendImage(it, drawable)
                    }
                } ?: ""
            }

            else -> {
                ""
            }
        }
    }

    fun getMessageText(): CharSequence {
        return when(type) {
            0 -> {
                // 现金币余额不足
                coinData?.exchangeFailTip1?.takeIf { it.isNotEmpty() }?.let { str ->
                    // [] 包裹的文本变色
                    val color = ContextCompat.getColor(ApplicationInit.appContext, 2131101255)
                    // The tip is passed to c_2.o with a SpanStyle carrying the resolved color, and
                    // the result is the text that may later receive the icon.
                    c_2.o(str, SpanStyle().apply {
                        this.color = color
                    }).let { spanned ->
                        var matcher: Matcher? = null
                        if (!c_2.g(str)) {
                            try {
                                // The pattern matches the first bracketed run of one or more
                                // non-']' characters. For example, in "Need [100] coins" the match
                                // starts at index 5, which is the position of '['.
                                val pattern = Pattern.compile("\\[([^\\]]+)\\]")
                                matcher = pattern.matcher(str)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        matcher!!.apply {
                            // On a match, the icon span is placed at the match start and
                            // getMessageText returns it at once, because return inside these
                            // lambdas exits the whole function.
                            if (this.find()) { // 开始匹配
                                val start = this.start()

                                // 通过 ResourceUtils.getDimension 获取尺寸 (单位是像素)
                                val fontSizePx = ResourceUtils.getDimension(2131165834)
                                // The same pixel value is used for both width and height of a
                                // square bounds Rect, so the icon is sized to that dimension. The
                                // fractional part is dropped by toInt.
                                val width = fontSizePx.toInt()

                                val drawable = ResourceUtils.getDrawable(2131689496)

                                val imageSpan = ResourceUtils.appendImageSpan(
                                    spanned,
                                    start,
                                    drawable,
                                    Rect(0, 0, width, width),
                                    true,
                                    false
                                );
                                return imageSpan
                            }
                        }
                        // When no bracket is found, the colored text is returned without an icon.
                        spanned
                    }
                } ?: ""
            }
            1 -> {
                // For type 1 the two tips are joined with a newline and colored as a whole. There
                // is no bracket handling and no icon.
                signInInfoVo?.let {
                    // 两段提示换行拼接
                    (it.exchangeFailTip1 + "\n" + it.exchangeFailTip2).let { str ->
                        val color = ContextCompat.getColor(ApplicationInit.appContext, 2131101255)
                        c_2.o(str, SpanStyle().apply {
                            this.color = color
                        })
                    }
                } ?: ""
            }

            2 -> {
                // Types 2 and 3 return plain resource strings with no styling.
                ResourceUtils.getString(2131886330)
            }

            3 -> {
                ResourceUtils.getString(2131886333)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * A null data object or a null popupTitle falls back to a resource string. An empty popupTitle
     * is returned as is, since there is no emptiness check.
     */
    fun getTitle():String {
        return when(type) {
            0 -> {
                coinData?.popupTitle ?: ResourceUtils.getString(2131886329)
            }

            1 -> {
                signInInfoVo?.popupTitle ?: ResourceUtils.getString(2131886328)
            }

            2 -> {
                ResourceUtils.getString(2131886331)
            }

            // Type 3 shares the same title resource as type 2.
            3 -> {
                ResourceUtils.getString(2131886331)
            }
            else -> {
                return ""
            }
        }
    }
}
