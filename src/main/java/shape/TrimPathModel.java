/*
 * A trim-path shape: the start, end and offset of the part of a path that is drawn, how it applies
 * to several paths, and whether it is hidden.
 */
package shape;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import model.AnimatableValue;

public final class TrimPathModel {
    public final ShapeTrimPath.Type type;
    public final AnimatableValue start;
    public final AnimatableValue end;
    public final AnimatableValue offset;
    public final boolean hidden;

    public TrimPathModel(ShapeTrimPath.Type type, AnimatableValue start, AnimatableValue end, AnimatableValue offset, boolean hidden) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }
}
