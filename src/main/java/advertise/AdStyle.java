package advertise;

/** How an ad entry is presented: its icon and its size in pixels. */
public interface AdStyle {
    int getIconResId();

    int getWidthPx();

    int getHeightPx();
}
