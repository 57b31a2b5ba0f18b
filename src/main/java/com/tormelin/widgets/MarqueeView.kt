/*
 * Shows rotating text lines on top of ViewFlipper. The constructor reads the interval, animation,
 * text style and direction from MarqueeViewStyle attributes into fields, and obtainTextView
 * supplies the TextView for the next slot, styled from those fields and tagged with
 * currentPosition. Clicks on views it creates go through ClickListenerWrapper to the registered
 * OnItemClickListener. The style setters change only fields, so they affect TextViews created
 * later but not those already made. The message list is stored as given and read back through
 * getMessages.
 */
package com.tormelin.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.annotation.AnimRes
import androidx.core.content.res.ResourcesCompat

import com.tormelin.frame.R

import app.viewtrack.OnItemClickListener
import app.viewtrack.ViewCreator

class MarqueeView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    /**
     * 动画时长
     */
    private var animDuration: Int
    /**
     * True only when the XML sets mvAnimDuration explicitly; otherwise animDuration holds the 1000
     * ms default.
     */
    private var animDurationSet: Boolean

    /**
     * 广告牌文字的字体等属性设置
     */
    private var textSize: Int // 字体大小
    /**
     * When true, obtainTextView also limits new views to one line that ends in an ellipsis.
     */
    private var singleLine // 单行 or 多行
            : Boolean
    private var textColor: Int // 字体颜色
    /**
     * Null means new TextViews keep their default typeface.
     */
    private var typeface // 字体
            : Typeface? = null
    /**
     * Already includes CENTER_VERTICAL after init; obtainTextView ORs it in again, which leaves
     * the value unchanged.
     */
    private var gravity: Int // 字体位置，默认左对齐
    private var includeFontPadding // 与高度有关系
            : Boolean

    /**
     * 闪烁间隔时间
     */
    private var flipInterval: Int

    /**
     * 动画
     */
    @AnimRes
    private var inAnimRes = 0

    val inAnimId: Int get() = inAnimRes

    val outAnimId: Int get() = outAnimRes

    @AnimRes
    private var outAnimRes = 0
    /**
     * Copied into each created TextView's tag. The position getter casts currentView's tag back to
     * Int, so it expects the shown child to carry the Int tag that obtainTextView sets.
     */
    var currentPosition: Int = 0

    // 当前显示条目的位置
    val position: Int
        get() = currentView.tag as Int

    /**
     * Holds the mvDirection code, or 0 when the attribute is absent; init has already chosen
     * inAnimRes and outAnimRes from it.
     */
    private var direction: Int
    /**
     * Starts empty; setMessages replaces it by reference and ignores null.
     */
    private var messages: List<T> = ArrayList()

    fun getMessages(): List<T> = messages

    // 点击事件监听
    private var onItemClickListener: OnItemClickListener<T>? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<T>) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Set while a message's animation runs (AnimationCallback), which also clears it at the end;
     * ClickListenerWrapper clears it after each forwarded click.
     */
    @get:JvmName("isMarqueeEnabled")
    @set:JvmName("setMarqueeEnabled")
    var enabled = false

    fun obtainTextView(message: Any?): TextView {
        // Picks the slot after the shown one in a rotation of three children; with displayedChild
        // 2 this is index 0, with 0 it is index 1.
        val childView = getChildAt((displayedChild + 1) % 3)
        val textView = if (childView != null) {
            childView as TextView
        } else {
            // No child exists at that index, so a new view is built from the current field values;
            // this method does not add it to the flipper.
            TextView(context).apply {
                gravity = this@MarqueeView.gravity or Gravity.CENTER_VERTICAL
                setTextColor(textColor)
                // textSize already holds pixels from getDimension, so COMPLEX_UNIT_PX applies it
                // without scaling a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@MarqueeView.textSize.toFloat())
                includeFontPadding = this@MarqueeView.includeFontPadding
                isSingleLine = singleLine
                if (singleLine) {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                this@MarqueeView.typeface?.let { tf ->
                    this.typeface = tf
                }
                // Each new view gets its own wrapper that holds this MarqueeView, so a click
                // reaches whichever listener is set at click time.
                setOnClickListener(ClickListenerWrapper(this@MarqueeView))
            }
        }

        // Only CharSequence messages are shown; any other value, including null or a number, gives
        // empty text instead of being converted.
        textView.text = when (message) {
            is CharSequence -> message as CharSequence // 如果传入的是 CharSequence，则直接设置
            else -> ""
        }
        // Reusing an existing child overwrites its old tag with the current position.
        textView.tag = currentPosition // 设置 tag
        return textView
    }

    /**
     * Nested classes can reach the outer class's private members, so the wrapper reads
     * onItemClickListener and writes enabled through the stored reference.
     */
    private class ClickListenerWrapper<T>(private val view: MarqueeView<T>) : View.OnClickListener {
        override fun onClick(v: View) {
            view.onItemClickListener?.onItemClick(view.position, v as TextView, view.messages)
            view.enabled = false
        }
    }

    init {
        // These locals start as defaults, are overwritten from attributes and are copied into the
        // fields at the end of init.
        var flipInterval = 3000 //默认闪烁间隔
        var animDuration = 1000 //默认动画时长
        var singleLine = false
        // The sp15 dimension resolves to pixels and is truncated to Int.
        var textSize = resources.getDimension(R.dimen.sp15).toInt()
        var textColor = Color.BLACK
        var gravity = Gravity.START or Gravity.CENTER_VERTICAL
        var includeFontPadding = true
        var animDurationSet = false
        var typeface: Typeface? = null

        var direction = DEFAULT_FLAGS

        // 从下往上播放 anim_bottom_in anim_top_out
        @AnimRes var inAnimRes: Int = R.anim.anim_bottom_in
        @AnimRes var outAnimRes: Int = R.anim.anim_top_out

        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MarqueeViewStyle, 0, 0
        )

        flipInterval = ta.getInteger(
            R.styleable.MarqueeViewStyle_mvInterval,
            flipInterval
        )

        animDurationSet =
            ta.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration)
        // Without the attribute, getInteger returns the 1000 ms default while animDurationSet
        // stays false.
        animDuration =
            ta.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration)

        singleLine = ta.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false)

        if (ta.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            textSize = ta.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize.toFloat())
                .toInt()
        }

        textColor = ta.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor)

        // A resource id of 0 means no font attribute, which leaves typeface null.
        val typefaceId = ta.getResourceId(R.styleable.MarqueeViewStyle_mvFont, 0)
        if (typefaceId != 0) {
            typeface = ResourcesCompat.getFont(context, typefaceId)
        }

        val gravityIndex = ta.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0)
        // For example, mvGravity 2 gives END combined with CENTER_VERTICAL, and an unknown code
        // keeps the start default.
        gravity = when (gravityIndex) {
            0 -> Gravity.START or Gravity.CENTER_VERTICAL
            1 -> Gravity.CENTER
            2 -> Gravity.END or Gravity.CENTER_VERTICAL
            else -> gravity
        }

        // An unknown code keeps the bottom-in, top-out defaults set above, while direction still
        // stores that code.
        if (ta.hasValue(R.styleable.MarqueeViewStyle_mvDirection)) {
            direction = ta.getInt(R.styleable.MarqueeViewStyle_mvDirection, DEFAULT_FLAGS)
            when (direction) {
                0 -> {
                    // 从下往上
                    inAnimRes = R.anim.anim_bottom_in
                    outAnimRes = R.anim.anim_top_out
                }

                1 -> {
                    // 从上往下
                    inAnimRes = R.anim.anim_top_in
                    outAnimRes = R.anim.anim_bottom_out
                }

                2 -> {
                    // 从右往左
                    inAnimRes = R.anim.anim_right_in
                    outAnimRes = R.anim.anim_left_out
                }

                3 -> {
                    // 从左往右
                    inAnimRes = R.anim.anim_left_in
                    outAnimRes = R.anim.anim_right_out
                }
            }
        } else{
            // 从下往上
            inAnimRes = R.anim.anim_bottom_in
            outAnimRes = R.anim.anim_top_out
        }

        // Comes after the last read of ta, because a recycled TypedArray must not be read again.
        ta.recycle()

        this.flipInterval = flipInterval
        this.inAnimRes = inAnimRes
        this.outAnimRes = outAnimRes
        this.animDuration = animDuration
        this.animDurationSet = animDurationSet
        this.textSize = textSize
        this.singleLine = singleLine
        this.textColor = textColor
        this.typeface = typeface
        this.gravity = gravity
        this.includeFontPadding = includeFontPadding
        this.direction = direction

        // 设置翻页间隔
        setFlipInterval(this.flipInterval)
    }

    fun setViewCreator(viewCreator: ViewCreator?) {
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
    }

    /**
     * Taken as pixels, because obtainTextView applies it with COMPLEX_UNIT_PX.
     */
    fun setTextSize(textSize: Int) {
        this.textSize = textSize
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    /**
     * 设置换行内容
     */
    fun setMessages(messages: List<T>?) {
        // Null leaves the current list in place, and a non-null list is kept as the same object
        // rather than copied.
        if (messages != null) {
            this.messages = messages
        }
    }

    fun setIncludeFontPadding(includeFontPadding: Boolean) {
        this.includeFontPadding = includeFontPadding
    }

    companion object {
        /**
         * Code 0 matches the bottom-to-top animation pair.
         */
        private const val DEFAULT_FLAGS = 0
    }
}
