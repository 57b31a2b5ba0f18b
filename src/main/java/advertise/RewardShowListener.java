package advertise;

/**
 * Hears the show of a rewarded ad that AdManager2.show and AdvertiseManager.loadFromCacheOrNetwork
 * run: the events of AdEventListener, and first the start of the show (onAdStart, which
 * DelegateAdListener.notifyStart passes on). RewardCallbackProxy relays them to another process,
 * whose listener has no close event; a listener takes only the events it needs.
 */
public interface RewardShowListener extends AdEventListener {
    default void onAdStart(AdInfo data) {
    }

    @Override
    default void onClosed(AdInfo info) {
    }
}
