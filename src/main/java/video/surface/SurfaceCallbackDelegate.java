/*
 * Forwards each SurfaceHolder callback to a target that is held only weakly, so registering this
 * delegate on a surface does not keep the target alive. Each event reads the reference anew and
 * casts it to SurfaceHolder.Callback. Once the target has been collected, created, changed and
 * destroyed events are dropped silently.
 */
package video.surface;

import android.view.SurfaceHolder;

import com.bykv.vk.openvk.qdl.qdl.qdl.mo.lnr;

import java.lang.ref.WeakReference;

public final class SurfaceCallbackDelegate implements SurfaceHolder.Callback {
    public final WeakReference callbackRef;
    public SurfaceCallbackDelegate(lnr callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = (SurfaceHolder.Callback) callbackRef.get();
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceHolder.Callback callback = (SurfaceHolder.Callback) callbackRef.get();
        if (callback != null) {
            callback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = (SurfaceHolder.Callback) callbackRef.get();
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
    }
}
