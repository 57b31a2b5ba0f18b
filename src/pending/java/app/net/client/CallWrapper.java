/*
 * Carries a Retrofit Call as a CallWrapperBase through a public final field.
 */
package app.net.client;

import app.net.result.CallWrapperBase;

import retrofit2.Call;

public final class CallWrapper implements CallWrapperBase {

    public final Call call;

    public CallWrapper(Call call) {
        this.call = call;
    }
}
