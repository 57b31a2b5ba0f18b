package pullover;

/**
 * Makes the app's image loader (an IDrawablePullover) the first time one is asked for.
 */
public interface DrawablePulloverFactory {
    Object create();
}
