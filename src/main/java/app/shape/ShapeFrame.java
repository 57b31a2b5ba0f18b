/*
 * Plain data holder for one shape frame: its layer, transform matrix, opacity, segment list and
 * style.
 */
package app.shape;

import android.graphics.Matrix;

import billing.ShapeLayer;
import app.style.StyleInfo;

import java.util.List;

public final class ShapeFrame {
    public ShapeLayer layer;
    public Matrix transform;
    public double opacity;
    public List segments;
    public StyleInfo styleInfo;
}
