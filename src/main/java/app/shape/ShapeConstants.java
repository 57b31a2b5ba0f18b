/*
 * Holds one Path instance, empty when created, that every caller shares.
 */
package app.shape;

import android.graphics.Path;

public abstract class ShapeConstants {
    public static final Path EMPTY_PATH = new Path();
}
