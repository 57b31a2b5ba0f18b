package advertise;

/**
 * Hears the show of a rewarded ad that AdManager2.show and AdvertiseManager.loadFromCacheOrNetwork
 * run: the events of AdEventListener, and first the start of the show (onAdStart, which
 * DelegateAdListener.notifyStart passes on). RewardCallbackProxy relays them to another process,
 * whose listener has no close event, so a close is dropped unless a listener takes it.
 */
public interface RewardShowListener extends AdEventListener {
    void onAdStart(AdInfo data);

    @Override
    default void onClosed(AdInfo info) {
    }
}
