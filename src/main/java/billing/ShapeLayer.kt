/*
 * The layer that a shape frame (app.shape.ShapeFrame) is drawn in.
 */
package billing

class ShapeLayer
