/*
 * Callback contract notified once an ad has finished loading.
 */
package ads.callback;

public interface AdListener2 {
    /**广告加载完成*/
    void onAdLoaded();
}
