/*
 * Fixed snapshot of speed, progress and watch duration that getPlaybackStats produces for playback
 * events.
 */
package app.task.dispatch;

public final class TrackParams {
    public final float speed;

    public final float progress;

    public final long watchDuration;

    public TrackParams(float speed, float progress, long watchDuration) {
        this.speed = speed;
        this.progress = progress;
        this.watchDuration = watchDuration;
    }
}
