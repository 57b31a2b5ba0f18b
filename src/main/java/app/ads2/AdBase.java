/*
 * The base of the app's ad payloads (ArrayPayload adds its list of items).
 */
package app.ads2;

public abstract class AdBase {
}
