/*
 * Supplies a native ad's view slots and the container holding them.
 */
package advertise;

import android.view.ViewGroup;

public interface NativeAdHolder {
    NativeAdViews getNativeViews();
    ViewGroup getContainer();
}
