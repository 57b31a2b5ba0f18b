/*
 * Shares one function class between two unrelated call shapes by holding the target and two extra
 * values as Object and casting them only in invoke. Type 0 expects an Hc, a be, an AdMetaInfo and
 * an InMobiNative argument; any other code expects a ya, a String, an E0_2 and a Throwable
 * argument.
 */
package dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hc;
import com.inmobi.media.be;
import com.inmobi.media.ya;

import kotlin.jvm.functions.Function1;

public final class AdNativeFunction implements Function1 {
    public final int type;
    public final Object target;
    public final Object data;
    public final Object extra;

    /**
     * Nothing is type-checked here, so a mismatched code and values fail only later, with
     * ClassCastException inside invoke.
     */
    public AdNativeFunction(int type, Object target, Object data, Object extra) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return Hc.a((Hc) this.target, (be) this.data, (AdMetaInfo) this.extra, (InMobiNative) obj);
            default:
                return ya.a((ya) this.target, (String) this.data, (kotlinx.coroutines.E0_2) this.extra, (Throwable) obj);
        }
    }
}
