package animatable;

import java.util.Collections;
import java.util.List;

/**
 * An animatable value of a vector animation: whether it is static (a single keyframe), its
 * keyframes, and the animation that plays them. Values override the parts they have.
 */
public interface SizedContainer {
    boolean isStatic();

    /** The keyframes (none unless the value has them). */
    default List<?> getInstance() {
        return Collections.emptyList();
    }

    /** The animation that plays the keyframes (none unless the value makes one). */
    default Object buildStrategy() {
        return null;
    }
}
