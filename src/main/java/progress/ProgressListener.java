package progress;

/**
 * Told each time an animation's progress, and so its value, changes.
 */
public interface ProgressListener {
    void onAnimationUpdate();
}
