/*
 * Pairs a fixed View with a one-argument function: the argument is cast to ki and passed with the
 * view to Gn.b for type 0 or Gn.a otherwise.
 */
package dispatch;

import android.view.View;

import com.inmobi.media.Gn;
import com.inmobi.media.ki;

import kotlin.jvm.functions.Function1;

public final class GnFunction implements Function1 {
    public final View view;
    public final int type;

    public GnFunction(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return Gn.b(this.view, (ki) obj);
            default:
                return Gn.a(this.view, (ki) obj);
        }
    }
}
