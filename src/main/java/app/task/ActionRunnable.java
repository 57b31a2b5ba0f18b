/*
 * Runs one action chosen by kind. Kind 0 cancels the payload as an o0_2 with a null cause. Kind 1
 * reports a failed result and then finish to a NativeAdAdapter. Kind 2 scrolls a RecyclerView to
 * its middle item. Every other kind tags a HashMap and logs it as an "AppError" event. The payload
 * must have the type its kind expects, or the cast throws.
 */
package app.task;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.tormelin.shennong.AppContainer;

import java.util.HashMap;

import kotlinx.coroutines.o0_2;

import app.ads.nativead.NativeAdAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runnable that performs one of several small actions on its payload, selected by {@code kind}.
 */
public final class ActionRunnable implements Runnable
{
    public final int kind;
    public final Object payload;

    public ActionRunnable(Object payload, int kind)
    {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                ((o0_2) payload).cancel((java.util.concurrent.CancellationException) null);
                break;

            case 1:
            {
                NativeAdAdapter adapter = (NativeAdAdapter)payload;
                // A null map with a false flag reports failure, and onFinish follows so the
                // adapter sees the call as complete.
                adapter.onResult(null, false);
                adapter.onFinish();
                break;
            }

            case 2:
            {
                RecyclerView state = (RecyclerView)payload;
                // Scrolls to the middle position: 5 items give (5 + 1) / 2 - 1 = 2, and 4 items
                // give 5 / 2 - 1 = 1.
                state.scrollToPosition((state.getAdapter().getItemCount() + 1) / 2 - 1);
                break;
            }

            default:
            {
                HashMap map = (HashMap)payload;
                // The subtype is added to the caller's own map before it is logged.
                map.put("subtype", "Matrix");
                AppContainer.instance.logEvent("AppError", map);
                break;
            }
        }
    }
}
