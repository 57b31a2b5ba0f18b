/*
 * Decides whether the listed purchase-type events are handled, behind a crash shield. Once a crash
 * is recorded for this class or for PurchaseSupportChecker, the answer is false from then on.
 * Otherwise it returns false when either the t_2 or the Q_2 check holds. In all other cases it
 * returns the result of a support lookup that is computed once and stored in a shared static.
 */
package app.events.filter;

import com.facebook.internal.Q_2;
import com.facebook.t_2;

import java.util.Set;

import app.fensatix.ErrorLogger;
import kotlin.collections.SetsKt;

public final class PurchaseEventFilter {
    public static final PurchaseEventFilter instance = new PurchaseEventFilter();

    /**
     * Read-only set of event names treated as purchases.
     */
    public static final Set purchaseEvents = SetsKt.setOf(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean isEnabled() {
        PurchaseSupportChecker checker = PurchaseSupportChecker.INSTANCE;
        if (ErrorLogger.isCrashed(PurchaseEventFilter.class)) {
            return false;
        }
        try {
            if (t_2.g(t_2.a()) || Q_2.B()) {
                return false;
            }
            boolean supported;
            if (!ErrorLogger.isCrashed(PurchaseSupportChecker.class)) {
                try {
                    // the lookup result is cached after the first call
                    if (PurchaseSupportChecker.cachedSupport == null) {
                        // Stores true when findSupport returns any non-null object and false when
                        // it returns null.
                        PurchaseSupportChecker.cachedSupport = checker.findSupport(t_2.a()) != null;
                    }
                    Boolean cached = PurchaseSupportChecker.cachedSupport;
                    // A null cache value reads as unsupported.
                    supported = cached != null ? cached : false;
                } catch (Throwable th) {
                    // After this is recorded, later calls skip the checker entirely and return
                    // false.
                    ErrorLogger.recordCrash(PurchaseSupportChecker.class, th);
                    supported = false;
                }
            } else {
                supported = false;
            }
            return supported;
        } catch (Throwable th) {
            // Any throwable here switches the filter off for all later calls through the recorded
            // crash.
            ErrorLogger.recordCrash(PurchaseEventFilter.class, th);
            return false;
        }
    }
}
