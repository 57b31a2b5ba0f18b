/*
 * Routes a dialog button click, together with the JsResult captured at construction, to Kh.b for
 * type 0, Kh.c for type 1 or Kh.a for any other code. The dialog and the clicked button index pass
 * through unchanged.
 */
package dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Kh;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int type;

    public JsDialogClickListener(JsResult result, int type) {
        this.type = type;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                Kh.b(this.result, dialogInterface, i);
                return;
            case 1:
                Kh.c(this.result, dialogInterface, i);
                return;
            default:
                Kh.a(this.result, dialogInterface, i);
                return;
        }
    }
}
