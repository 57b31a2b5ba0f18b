/*
 * Rewarded-ad callback whose behaviour depends on kind, though only two events do anything. For
 * any kind other than 0, a failed load is written to the error log under the TestActivity tag and
 * shown as a toast, and a ready unit is logged. Every other override runs an empty switch and
 * returns, and the private methods have empty bodies and are not called from this class.
 */
package advertise;

import android.os.Bundle;
import android.util.Log;

import com.tormelin.common.CommonUtils;

public final class LoggingAdListener implements RewardAdCallback {
    /**
     * 0 makes the listener fully silent; any other value turns on the failure and ready logging.
     */
    public final int kind;

    public LoggingAdListener(int kind) {
        this.kind = kind;
    }

    private final void onOpened(AdInfo info) {
    }

    private final void onShown(AdInfo info) {
    }

    private final void onClosed(AdInfo info) {
    }

    private final void onDismissed(AdInfo info) {
    }

    private final void onShowFailed(AdError2 error) {
    }

    private final void onPrepared(AdInfo info) {
    }

    private final void onVideoStarted(AdInfo info) {
    }

    private final void onVideoCompleted(AdInfo info) {
    }

    private final void onSkipped(AdInfo info) {
    }

    private final void onTrackEvent(Bundle extras, String eventName) {
    }

    private final void onEventLog(Bundle extras, String eventName) {
    }

    private final void onPaid(AdInfo info) {
    }

    private final void onImpressed(AdInfo info) {
    }

    @Override
    public void onLoaded(AdInfo info) {
        // Every case falls through to the end with no effect, whatever kind holds.
        switch (kind) {
            case 0:
            case 1:
            default:
        }

    }

    @Override
    public void onImpression(AdInfo info) {
        switch (kind) {
            case 0:
            case 1:
            default:
        }

    }

    @Override
    public void onClicked(AdInfo info) {
        switch (kind) {
            case 0:
            case 1:
            default:
        }

    }

    @Override
    public void onExpired(AdInfo info) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
        }

    }

    @Override
    public void onFailed(AdError2 error) {
        switch (kind) {
            case 0:
                break;
            default:
                // The same text, built from AdError2.toString, goes to logcat and to a toast.
                Log.e("TestActivity", "广告加载失败:" + error.toString());
                CommonUtils.showToast("广告加载失败:" + error.toString(), 1);
                break;
        }

    }

    @Override
    public void onRewardEarned(AdInfo info) {
        switch (kind) {
            case 0:
            case 1:
            default:
        }

    }

    @Override
    public void onEvent(String eventName, Bundle extras) {
        switch (kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override
    public void onReady(AdUnit unit) {
        switch (kind) {
            case 0:
                // Kind 0 casts the unit to PushHelper and does nothing else, so a unit of another
                // type still throws ClassCastException.
                PushHelper pushHelper = (PushHelper) unit;
                break;
            default:
                // The cast applies here too, and the string concatenation prints the unit through
                // its toString.
                Log.e("TestActivity", "onAdLoad:" + (PushHelper) unit);
                break;
        }
    }
}
