/*
 * Contract for an ad that can be shown over a given Activity.
 */
package ads.callback;

import android.app.Activity;

public interface AdShowable {
    void show(Activity activity);
}
