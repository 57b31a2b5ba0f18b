/*
 * Handles a click in a WebView geolocation dialog by passing the GeolocationPermissions.Callback,
 * the origin string and the click details to Kh.a for type 0 or Kh.b otherwise. Callback and
 * origin are fixed at construction, so one instance always answers for the same origin.
 */
package dispatch;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Kh;

public final class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;
    public final int type;

    public GeoPermissionClickListener(GeolocationPermissions.Callback callback, String origin, int type) {
        this.type = type;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                Kh.a(this.callback, this.origin, dialogInterface, i);
                return;
            default:
                Kh.b(this.callback, this.origin, dialogInterface, i);
                return;
        }
    }
}
