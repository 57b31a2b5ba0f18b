/*
 * Receives the Retrofit Response of a call that completed.
 */
package net.melsatia;

import retrofit2.Response;

public interface FailureListener {

    void onResponse(Response response);

}
