/*
 * Adapts a jh target into a one-argument function. The argument is cast to Wg for type 0 or to eh
 * otherwise, then passed to the matching jh.a overload.
 */
package dispatch;

import com.inmobi.media.Wg;
import com.inmobi.media.eh;
import com.inmobi.media.jh;

import kotlin.jvm.functions.Function1;

public final class JhConsumer implements Function1 {
    public final jh target;
    public final int type;

    public JhConsumer(jh target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // An argument of the wrong type throws ClassCastException at the cast.
                return jh.a(this.target, (Wg) obj);
            default:
                return jh.a(this.target, (eh) obj);
        }
    }
}
