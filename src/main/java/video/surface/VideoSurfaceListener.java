/*
 * Receiver for surface lifecycle events from both SurfaceHolder and SurfaceTexture sources;
 * onSurfaceTextureDestroyed returns a boolean to its caller.
 */
package video.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface VideoSurfaceListener {
    void onSurfaceCreated(SurfaceHolder holder);

    void onSizeChanged(SurfaceTexture surface, int width, int height);

    void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

    boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

    void onSurfaceDestroyed(SurfaceHolder holder);
}
