package advertise;

import java.lang.ref.Reference;

/**
 * Where ad loads take their context from: contextHolder.ref, a weak reference to the context that
 * asked for ads. While it is unset or collected, AdManager2 and AdvertiseRewardStub load with the
 * application's context.
 */
public final class AdLoader {
    public static final AdLoader contextHolder = new AdLoader();

    public volatile Reference ref;
}
