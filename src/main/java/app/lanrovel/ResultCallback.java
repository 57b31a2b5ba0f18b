/*
 * Callback contract for a result map with a success flag, plus start and finish notices.
 */
package app.lanrovel;

import java.util.Map;

public interface ResultCallback
{
    void onResult(Map data, boolean success);
    void onFinish();
    void onStart();
}
