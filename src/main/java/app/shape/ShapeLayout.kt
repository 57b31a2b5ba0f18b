/*
 * The layout arguments of an SVGA shape (app.shape.SvgaShapeUtil).
 */
package app.shape

class ShapeLayout
