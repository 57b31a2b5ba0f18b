package component;

/** Told when a view or panel is shown and hidden. */
public interface VisibilityListener {
    void onShow();

    void onHide();
}
