/*
 * Abstraction over a view that hosts video output, exposing its view, its SurfaceHolder,
 * visibility, size and a mzz listener.
 */
package video.surface;

import android.view.SurfaceHolder;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.exu.ud.mzz;

public interface VideoSurfaceHost {
    void attachListener(mzz callback);

    View getView();

    SurfaceHolder getHolder();

    void setVisibility(int visibility);

    void setSize(int width, int height);
}
