/*
 * One request of the native ad queue: the ad entries to try in order and the listener that gets
 * the ad. destroyed is set by an owner that no longer wants the ad; completed once an ad or the
 * final failure has been delivered.
 */
package adloader;

import com.fenlevel.advertise.AdTrackingListener;

import java.util.List;

import advertise.AdRequest2;

public final class AdLoadTask {
    public final List<? extends AdRequest2> requests;
    public final AdTrackingListener listener;
    public volatile boolean destroyed;
    public volatile boolean completed;

    public AdLoadTask(List<? extends AdRequest2> requests, AdTrackingListener listener) {
        this.requests = requests;
        this.listener = listener;
    }
}
