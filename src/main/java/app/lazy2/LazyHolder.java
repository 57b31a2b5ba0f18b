/*
 * Holds one value that StaggeredLayoutFactory(26) builds on first access and that is shared after
 * that.
 */
package app.lazy2;

import com.fenlevel.StaggeredLayoutFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder {  //Lazy initializer for safe publication
    public static final Lazy lazyValue = LazyKt.lazy(new StaggeredLayoutFactory(26));
}
