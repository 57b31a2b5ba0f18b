package ui;

/**
 * The view id value that the attribute transformer reads before it strips a RecyclerView's item
 * animator.
 */
public final class ViewIds {
    public static int value;
}
