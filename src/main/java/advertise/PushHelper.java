package advertise;

/**
 * The type that LoggingAdListener (the debug screen's test load) casts a loaded unit to before it
 * logs it: every AdUnit is one.
 */
public interface PushHelper {
}
