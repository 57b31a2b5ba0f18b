/*
 * Static helpers return a color scale factor taken from either an SVGA proto color or a JSON
 * array. The factor is 255 when every RGB component is at most 1, and 1 otherwise.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import com.opensource.svgaplayer.entities.SVGAVideoShapeEntity;
import com.opensource.svgaplayer.proto.ShapeEntity;

import java.util.HashMap;

import org.json.JSONArray;

public final class SvgaShapeUtil {

    public Matrix matrix;
    public Path path;
    public ShapeLayout layout;
    public HashMap styles;
    public SVGAVideoShapeEntity.Type shapeType;

    public static float colorAlpha(ShapeEntity.ShapeStyle.RGBAColor color) {
        float f = 0.0f;
        float alpha = 1.0f;
        // Null components count as 0, so a color with all components null gives 255. For example,
        // (0.5, 0.2, 1.0) gives 255, while (128, 0, 0) gives 1.
        if ((color.r != null ? color.r.floatValue() : 0.0f) <= 1.0f && (color.g != null ? color.g.floatValue() : 0.0f) <= 1.0f) {
            if (color.b != null) {
                f = color.b.floatValue();
            }
            if (f <= 1.0f) {
                alpha = 255.0f;
            }
        }
        return alpha;
    }

    public static float jsonColorAlpha(JSONArray array) {
        // A missing or non-numeric entry makes optDouble return NaN, which fails the comparison,
        // so an empty array yields 1.
        return (array.optDouble(0) <= 1.0d && array.optDouble(1) <= 1.0d && array.optDouble(2) <= 1.0d) ? 255.0f : 1.0f;
    }
}
