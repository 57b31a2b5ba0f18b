/*
 * Marker interface: an AdEventListener with no further methods.
 */
package advertise;

import adevent.AdEventListener;

public interface AdListener2 extends AdEventListener {
}
