/*
 * Receives a failed load together with its request, and reports availability.
 */
package advertise;

public interface AdLoadCallback {

    void handleError(AdError2 error, AdRequest2 request);

    boolean isAvailable();
}
