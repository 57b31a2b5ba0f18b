/*
 * Told when the device has been registered for push messages.
 */
package app.messaging;

public interface MessageRegisterCallback {
}
