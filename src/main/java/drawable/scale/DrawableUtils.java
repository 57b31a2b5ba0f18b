/*
 * Scales a drawable's pixel measurements in place by a density factor: gradient padding and corner
 * radii, layer sizes, insets and padding, recursing into each layer, and a PaintDrawable's outline
 * corner radius. A shared SparseArray, keyed by the hash of the drawable's ConstantState, records
 * states already processed, so drawables sharing a constant state are scaled only on the first
 * call. Each time the cache outgrows its threshold, cleared entries are purged and the threshold
 * is raised or lowered.
 */
package drawable.scale;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Looper;
import android.util.SparseArray;

import app.util2.AppUtils;

import app.cache3.MainThread;

import java.lang.ref.WeakReference;

public abstract class DrawableUtils {

    /**
     * Trim threshold for drawableCache and also its initial capacity; scaleDrawable changes it at
     * run time, so it is not a fixed limit.
     */
    public static int maxCacheSize = 512;

    /**
     * tempRect and outline are scratch objects supplied by the caller; they are overwritten
     * throughout the recursion, so callers must not rely on their contents afterwards.
     */
    public static void scaleDrawable(Drawable drawable, float density, Rect tempRect, Outline outline) {
        int hashCode = 0;
        if (drawable == null || density == 0.0f || density == 1.0f) {
            return;
        }
        // Nothing is scaled on MainThread.mainLooper's thread.
        if (MainThread.mainLooper.isCurrentThread()) {
            return;
        }
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            hashCode = constantState.hashCode();
        }
        // A hash of 0, for instance when there is no constant state, bypasses the cache, so such
        // drawables are scaled again on every call.
        if (hashCode != 0) {
            synchronized (DrawableUtils.class) {
                try {
                    int index = drawableCache.indexOfKey(hashCode);
                    // A state already recorded returns without scaling, which keeps drawables
                    // sharing that state from being scaled twice.
                    if (index >= 0) {
                        return;
                    }
                    // Only a weak reference is stored, so entries whose state has been collected
                    // turn into cleared references that the sweep below removes.
                    drawableCache.append(hashCode, new WeakReference(constantState));
                    int entryCount = drawableCache.size();
                    // Walk backwards so removals do not shift entries not yet visited
                    int i = entryCount - 1;
                    if (entryCount > maxCacheSize) {
                        while (i >= 0) {
                            WeakReference weakReference = (WeakReference) drawableCache.valueAt(i);
                            if (weakReference == null || weakReference.get() == null) {
                                drawableCache.removeAt(i);
                            }
                            i--;
                        }
                        entryCount = drawableCache.size();
                        // Worked case at 512: the sweep runs once more than 512 entries exist; if
                        // over 426 survive (512*5/6) the threshold becomes 768, if under 85
                        // (512/6) it becomes 256, otherwise it stays.
                        if (entryCount > maxCacheSize * 5 / 6) {
                            maxCacheSize = (maxCacheSize * 3) / 2;
                        } else if (entryCount < maxCacheSize / 6) {
                            maxCacheSize /= 2;
                        }
                    }
                } catch (Throwable e) {
                    Looper looper = MainThread.mainLooper;
                    return;
                }
            }
        }
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            int sdkInt = Build.VERSION.SDK_INT;
            // GradientDrawable.setPadding exists only from Android Q, so older versions keep
            // unscaled padding.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                // Cleared first so values left from an earlier use of tempRect are never taken for
                // padding.
                tempRect.set(0, 0, 0, 0);
                gradientDrawable.getPadding(tempRect);
                // Only nonzero padding is rewritten, and it is converted with AppUtils.scalePixels
                // rather than multiplied by density.
                if (tempRect.left != 0 || tempRect.right != 0 || tempRect.top != 0 || tempRect.bottom != 0) {
                    gradientDrawable.setPadding(AppUtils.scalePixels(tempRect.left), AppUtils.scalePixels(tempRect.top), AppUtils.scalePixels(tempRect.right), AppUtils.scalePixels(tempRect.bottom));
                }
            }
            // The corner radius getters need Android N; a single radius of 8 at density 2.0
            // becomes 16.
            if (sdkInt >= Build.VERSION_CODES.N) {
                float cornerRadius = gradientDrawable.getCornerRadius();
                if (cornerRadius > 0.0f) {
                    gradientDrawable.setCornerRadius(cornerRadius * density);
                }
                try {
                    float[] radii = gradientDrawable.getCornerRadii();
                    // Only a full array of 8 values, an x and a y for each of four corners, is
                    // rescaled; any failure here leaves the per-corner radii as they were.
                    if (radii != null && radii.length == 8) {
                        for (int i = 0; i < radii.length; i++) {
                            if (radii[i] > 0.0f) {
                                radii[i] = radii[i] * density;
                            }
                        }
                        gradientDrawable.setCornerRadii(radii);
                    }
                } catch (Throwable ignored) {
                    // Ignore any exception
                }
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < numberOfLayers; i++) {
                // Each positive size and inset goes through AppUtils.scalePixels; zero and
                // negative values are left as they are.
                int layerWidth = layerDrawable.getLayerWidth(i);
                if (layerWidth > 0) {
                    layerDrawable.setLayerWidth(i, AppUtils.scalePixels(layerWidth));
                }
                int layerHeight = layerDrawable.getLayerHeight(i);
                if (layerHeight > 0) {
                    layerDrawable.setLayerHeight(i, AppUtils.scalePixels(layerHeight));
                }
                int layerInsetBottom = layerDrawable.getLayerInsetBottom(i);
                if (layerInsetBottom > 0) {
                    layerDrawable.setLayerInsetBottom(i, AppUtils.scalePixels(layerInsetBottom));
                }
                int layerInsetTop = layerDrawable.getLayerInsetTop(i);
                if (layerInsetTop > 0) {
                    layerDrawable.setLayerInsetTop(i, AppUtils.scalePixels(layerInsetTop));
                }
                int layerInsetLeft = layerDrawable.getLayerInsetLeft(i);
                if (layerInsetLeft > 0) {
                    layerDrawable.setLayerInsetLeft(i, AppUtils.scalePixels(layerInsetLeft));
                }
                int layerInsetRight = layerDrawable.getLayerInsetRight(i);
                if (layerInsetRight > 0) {
                    layerDrawable.setLayerInsetRight(i, AppUtils.scalePixels(layerInsetRight));
                }
                // Padding belongs to the whole LayerDrawable, so it is scaled only once, on the
                // first layer, and it is multiplied by density rather than passed through
                // scalePixels.
                if (i == 0) {
                    layerDrawable.getPadding(tempRect);
                    // Padding scales once by density and truncates, so 3 at a factor of 1.5 becomes 4.
                    tempRect.top = (int) (tempRect.top * density);
                    tempRect.bottom = (int) (tempRect.bottom * density);
                    tempRect.right = (int) (tempRect.right * density);
                    tempRect.left = (int) (tempRect.left * density);
                    layerDrawable.setPadding(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom);
                }
                // The child goes through the cache check too; overwriting tempRect in the
                // recursion is harmless because the padding was applied above.
                scaleDrawable(layerDrawable.getDrawable(i), density, tempRect, outline);
            }
        }
        // The outline radius is read for every drawable type, but only a PaintDrawable gets its
        // corner radius rescaled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            drawable.getOutline(outline);
            float radius = outline.getRadius();
            if (radius > 0.0f) {
                if (drawable instanceof PaintDrawable) {
                    ((PaintDrawable) drawable).setCornerRadius(radius * density);
                }
            }
        }
    }

    /**
     * Maps ConstantState hash codes to weak references of states already scaled; every access
     * holds the DrawableUtils class lock.
     */
    public static final SparseArray drawableCache;

    static {
        // Initial capacity is 512, because maxCacheSize is initialized earlier in class
        // initialization.
        drawableCache = new SparseArray(maxCacheSize);
    }
}
