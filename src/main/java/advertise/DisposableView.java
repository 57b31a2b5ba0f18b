package advertise;

/** An ad view that frees its ad when it is taken off screen. */
public interface DisposableView {
    void dispose();
}
