/*
 * A static holder that is set up once on first use. The class initializer creates the p8 cache
 * with argument 12L. It then registers seven UserAdDataCenter$ClickInfo field names with pj.a,
 * pairing each name with a value from its own class. The u5_2.a flag guards the registration
 * block.
 */
package app.ads.reward;

import com.kwai.network.sign.n5_2;
import com.kwai.network.sign.o5_2;
import com.kwai.network.sign.p5_2;
import com.kwai.network.sign.p8;
import com.kwai.network.sign.pj;
import com.kwai.network.sign.q5_2;
import com.kwai.network.sign.r5_2;
import com.kwai.network.sign.s5_2;
import com.kwai.network.sign.t5_2;
import com.kwai.network.sign.u5_2;
import com.kwai.network.feature.reward.model.UserAdDataCenter$ClickInfo;

public abstract class ClickInfoSchema {

    public static final p8 cache;
    public static long lastTime;
    public static int count;
    public static int[] slots;

    static {
        cache = new p8<>(12L);

        // register the ClickInfo fields once
        if (!u5_2.a) {
            // The flag is set before the pj.a calls. If one of those calls throws, the block is
            // still not entered again.
            u5_2.a = true;
            // The names are passed as plain strings, so they must match the ClickInfo field names
            // exactly.
            pj.a(UserAdDataCenter$ClickInfo.class, "clickTime", n5_2.a);
            pj.a(UserAdDataCenter$ClickInfo.class, "viewName", o5_2.a);
            pj.a(UserAdDataCenter$ClickInfo.class, "clickPositionRatio", p5_2.a);
            pj.a(UserAdDataCenter$ClickInfo.class, "clickDurationMS", q5_2.a);
            pj.a(UserAdDataCenter$ClickInfo.class, "pressure", r5_2.a);
            pj.a(UserAdDataCenter$ClickInfo.class, "size", s5_2.a);
            pj.a(UserAdDataCenter$ClickInfo.class, "extInfo", t5_2.a);
        }
    }
}
