/*
 * Adapts an Ec target to Kotlin's no-argument function interface, and invoke picks one of two
 * static Ec calls by the type code fixed at construction.
 */
package dispatch;

import com.inmobi.media.Ec;

import kotlin.jvm.functions.Function0;

public final class EcSupplier implements Function0 {
    public final Ec target;
    public final int type;

    public EcSupplier(Ec target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only code 0 routes to Ec.b; every other value, negatives included, falls to Ec.a.
        switch (this.type) {
            case 0:
                return Ec.b(this.target);
            default:
                return Ec.a(this.target);
        }
    }
}
