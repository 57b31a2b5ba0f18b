/*
 * Declares read access to raw-typed counter, timer and histogram maps, plus a key set.
 */
package app.locale;

import java.util.Map;
import java.util.Set;

public interface MetricsSource {
    Map getCounters();

    Set getKeys();

    Map getTimers();

    Map getHistograms();
}
