package dispatch;

import kotlin.jvm.functions.Function0;

/**
 * The factory that ModuleSupplier's code 27 hands to com.tiktok.appevents.a_2.a for a lazy value,
 * made with kind 14 (nothing creates ModuleSupplier(27)). invoke gives null.
 */
public final class AppEventsCallback implements Function0<Object> {
    public final int kind;

    public AppEventsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
