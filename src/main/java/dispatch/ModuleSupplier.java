/*
 * Acts as a parameterless factory whose invoke returns one of many unrelated objects, chosen by a
 * type code fixed at construction. Each code maps to a single static call or constructor, so one
 * class can back many separate lazy providers. The return type is Object, so the caller must know
 * which result type each code yields and cast it.
 */
package dispatch;

import app.codec.AbstractDecoder;
import com.tormelin.extend.HttpUtils;
import com.inmobi.media.h9;
import com.inmobi.media.j4;
import com.inmobi.media.n6;
import com.inmobi.media.o6;
import com.inmobi.media.ti;
import com.inmobi.media.v9;
import com.inmobi.media.vh;
import com.inmobi.media.w3;
import com.inmobi.media.x5_2;
import com.inmobi.media.yb;
import com.inmobi.media.za;
import com.inmobi.media.zc;
import storage.kv.KeyValueStore;


import kotlin.jvm.functions.Function0;

public final class ModuleSupplier implements Function0 {
    /**
     * Selects the branch in invoke: codes 0 to 28 each have their own result, and any other value
     * reaches the default.
     */
    public final int type;

    public ModuleSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return h9.a();
            case 1:
                return j4.a();
            case 2:
                return n6.a();
            case 3:
                return o6.a();
            case 4:
                return o6.c();
            case 5:
                return o6.e();
            case 6:
                return o6.b();
            case 7:
                return o6.d();
            case 8:
                return o6.f();
            case 9:
                return ti.a();
            case 10:
                return v9.b();
            case 11:
                return vh.a();
            case 12:
                return w3.b();
            case 13:
                return x5_2.A();
            case 14:
                return x5_2.b();
            case 15:
                return x5_2.B();
            case 16:
                return x5_2.c();
            case 17:
                return x5_2.a();
            case 18:
                return yb.a();
            case 19:
                return za.a();
            case 20:
                return zc.d();
            case 21:
                return zc.b();
            case 22:
                // Codes 22, 23 and 24 all make the same call, so they behave identically.
                return HttpUtils.createPendingQueue();
            case 23:
                return HttpUtils.createPendingQueue();
            case 24:
                return HttpUtils.createPendingQueue();
            case 25:
                return AbstractDecoder.getDrawablePullover();
            case 26:
                // The empty serializers module.
                return kotlinx.serialization.modules.SerializersModuleKt.getEmptySerializersModule();
            case 27:
                // Passes a newly made AppEventsCallback with code 14 on each call.
                return com.tiktok.appevents.a_2.a(new AppEventsCallback(14));
            case 28:
                // Looks up the store by the name "setting" each time invoke runs.
                return KeyValueStore.getStore("setting");
            default:
                // Codes outside 0 to 28 do not fail; they return the boxed Integer 335.
                return 335;
        }
    }
}
