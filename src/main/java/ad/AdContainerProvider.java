package ad;

import android.view.ViewGroup;

/** Gives the view group that an ad is placed into (null when there is none). */
public interface AdContainerProvider {
    ViewGroup getContainer();
}
