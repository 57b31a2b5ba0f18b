package cache;

/** Holds the ad slot that the current page shows (EventBus keeps the app's one). */
public class AdSlotHolder {
}
