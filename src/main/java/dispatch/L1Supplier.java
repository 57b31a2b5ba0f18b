/*
 * Defers a value-returning call on an l1 target: invoke returns l1.d for type 0, l1.e for type 1
 * and l1.a for any other code.
 */
package dispatch;

import com.inmobi.media.l1;

import kotlin.jvm.functions.Function0;

public final class L1Supplier implements Function0 {
    public final l1 target;
    public final int type;

    public L1Supplier(l1 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return l1.d(this.target);
            case 1:
                return l1.e(this.target);
            default:
                return l1.a(this.target);
        }
    }
}
