/*
 * Turns an Hc target into a function over InMobiNative objects: the argument is cast and passed
 * with the target to one of eight static Hc calls, selected by type code. Separate instances, one
 * per code, can serve as distinct callbacks over the same Hc.
 */
package dispatch;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hc;

import kotlin.jvm.functions.Function1;

public final class HcNativeFunction implements Function1 {
    public final Hc target;
    public final int type;

    public HcNativeFunction(Hc target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Codes 0 to 6 map to b, e, d, c, f, a and h in that order; 7 and any other value use
        // Hc.g.
        switch (this.type) {
            case 0:
                return Hc.b(this.target, (InMobiNative) obj);
            case 1:
                return Hc.e(this.target, (InMobiNative) obj);
            case 2:
                return Hc.d(this.target, (InMobiNative) obj);
            case 3:
                return Hc.c(this.target, (InMobiNative) obj);
            case 4:
                return Hc.f(this.target, (InMobiNative) obj);
            case 5:
                return Hc.a(this.target, (InMobiNative) obj);
            case 6:
                return Hc.h(this.target, (InMobiNative) obj);
            default:
                return Hc.g(this.target, (InMobiNative) obj);
        }
    }
}
