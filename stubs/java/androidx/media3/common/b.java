/*
 * Stand-in for a class that R8 made (outlined code, or the default methods of an interface) and put into
 * this package, which the code calls under this name; no artifact holds it: the debug view
 * provider that shows none: a() gives no surface.
 */
package androidx.media3.common;

import android.view.SurfaceView;

public final class b {
    public static SurfaceView a(int width, int height) {
        return null;
    }
}
