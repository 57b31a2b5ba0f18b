/*
 * Style options read by ResourceUtils.applySpan, where each field adds its span only when it
 * passes its own threshold, so several spans can stack on one range.
 */
package app.startup;

public final class SpanStyle {
    /**
     * 相对大小，值大于0生效
     */
    public float relativeSize;
    /**
     * 绝对大小，值大于0生效
     */
    public int absoluteSize;
    /**
     * 颜色，即ForegroundColor，非0生效
     */
    public int color;
    /**
     * 样式，值大于等于0生效
     * <ul>
     * <li>{@link android.graphics.Typeface#BOLD}</li>
     * <li>{@link android.graphics.Typeface#ITALIC}</li>
     * <li>{@link android.graphics.Typeface#BOLD_ITALIC}</li>
     * <li>{@link android.graphics.Typeface#NORMAL}</li>
     * </ul>
     */
    public int style;
    /**
     * 是否画删除线
     */
    public boolean strikethrough;

    /** The callers' names for the absolute and the relative size. */
    public int getSize() {
        return absoluteSize;
    }

    public void setSize(int size) {
        absoluteSize = size;
    }

    public float getSizeScale() {
        return relativeSize;
    }

    public void setSizeScale(float scale) {
        relativeSize = scale;
    }
    /**
     * Text gravity (0 by default); applySpan adds no span for it.
     */
    public int gravity;
}
