/*
 * Callback contract for one ad's lifecycle: load finished, display started, a load or display
 * error carried as a KwaiError, a click and the close.
 */
package ad.callback;

import com.kwai.network.sdk.constant.KwaiError;

public interface AdListener2 {
    void onAdLoaded();      // Advertisement load completed
    void onAdShow();        // start showing an advertisement
    void onAdError(KwaiError kwaiError); // Exception occurs during advertisement loading or display
    void onAdClick();       // Click event
    void onAdClose();       // Advertisement close action
}
