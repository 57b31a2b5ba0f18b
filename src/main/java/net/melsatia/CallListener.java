/*
 * Notified with the Retrofit Call when it starts and when it ends.
 */
package net.melsatia;

import retrofit2.Call;

public interface CallListener {

    void onStart(Call call);

    void onEnd(Call call);
}
