/*
 * A call of the network layer in a RequestBuilder's list of calls in flight (CallWrapper holds the
 * Retrofit call).
 */
package app.net.result;

public interface CallWrapperBase {
}
