/*
 * Callback interface that receives one integer status code per notification.
 */
package app.message;

public interface StatusListener {
    void onStatus(int status);
}
