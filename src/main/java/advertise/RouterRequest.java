package advertise;

/** A step of the ad loader that is run as a task (AdLoadTask's timer and queue steps). */
public abstract class RouterRequest implements Runnable {
}
