/*
 * Wraps an Ee target as a one-argument function that unboxes its argument to a boolean and passes
 * it to Ee.a for type 0 or to Ee.b for any other code.
 */
package dispatch;

import com.inmobi.media.Ee;

import kotlin.jvm.functions.Function1;

public final class EeBooleanFunction implements Function1 {
    public final Ee target;
    public final int type;

    public EeBooleanFunction(Ee target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The cast and unboxing throw if the argument is null or is not a Boolean.
                return Ee.a(this.target, ((Boolean) obj).booleanValue());
            default:
                return Ee.b(this.target, ((Boolean) obj).booleanValue());
        }
    }
}
