package animation;

/** Told that an animated value changed, so what draws it can update. */
public interface ProgressListener {
    void onValueChanged();
}
