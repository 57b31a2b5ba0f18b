package loading;

/**
 * The task that keeps an ad screen's loading state while the ad opens; the ad's end cancels it
 * through EventBus.
 */
public interface LoadingTask extends Runnable {
}
