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

    // CallDispatcher wraps the call anew when it ends; the wrappers of one call are equal, so the
    // ended call leaves the list of calls in flight.
    @Override
    public boolean equals(Object other) {
        return other instanceof CallWrapper && ((CallWrapper) other).call == call;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(call);
    }
}
