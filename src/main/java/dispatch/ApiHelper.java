/*
 * Gathers thin static wrappers around single Android framework calls so that callers reach them
 * through one class. Several wrappers cover the parts of hardware rendering: an ImageReader, a
 * HardwareRenderer, a RenderNode, canvas drawing and frame requests. No state is kept between
 * calls; each method acts only on its arguments.
 */
package dispatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.HardwareRenderer;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

/**
 * Declared abstract, so it cannot be instantiated directly; every member is static.
 */
public abstract class ApiHelper {
    public static void disableStatusBarContrast(Window window) {
        // Passing false asks the system not to enforce a contrast scrim behind the status bar.
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Resources.getFloat throws Resources.NotFoundException if the id is missing or does not hold
     * a float.
     */
    public static float readFloatResource(int i, Resources resources) {
        return resources.getFloat(i);
    }

    /**
     * Has an empty body, so calling it does nothing.
     */
    public static void prepareNothing() {
    }

    /**
     * Has an empty body, so calling it does nothing.
     */
    public static void resetNothing() {
    }

    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Each map method registers the named property with the given attribute id and returns the id
     * that the mapper assigns for later reads.
     */
    public static int mapBackgroundTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTint", i);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTintMode", i);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTint", i);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTintMode", i);
    }

    public static Bitmap wrapHardwareBuffer(HardwareBuffer hardwareBuffer) {
        // A null color space makes the wrapped bitmap be treated as sRGB.
        return Bitmap.wrapHardwareBuffer(hardwareBuffer, (ColorSpace) null);
    }

    public static HardwareRenderer newHardwareRenderer() {
        return new HardwareRenderer();
    }

    public static RenderNode newBlurRenderNode() {
        return new RenderNode("BlurEffect");
    }

    public static ImageReader newImageReader(int i, int i2) {
        // Creates a reader with the given width and height that holds at most one image at a time;
        // the fixed format and usage flags apply to every reader made here.
        return ImageReader.newInstance(i, i2, 1, 1, 768);
    }

    public static void syncAndDrawRequest(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        frameRenderRequest.syncAndDraw();
    }

    public static HardwareRenderer.FrameRenderRequest requestPresentWait(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        // Makes syncAndDraw wait until the frame is presented, and returns the same request so
        // calls can be chained.
        frameRenderRequest.setWaitForPresent(true);
        return frameRenderRequest;
    }

    public static void drawBitmapOnCanvas(RecordingCanvas recordingCanvas, Bitmap bitmap) {
        // Draws at the origin with a null Paint, so default paint settings apply.
        recordingCanvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
    }

    public static void setNodePosition(RenderNode renderNode, int i, int i2) {
        // The left and top edges are always 0, so i and i2 become the node's right and bottom
        // edges, that is, its width and height.
        renderNode.setPosition(0, 0, i, i2);
    }
}
