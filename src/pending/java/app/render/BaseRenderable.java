/*
 * The base type of an ad that was loaded and can be rendered.
 */
package app.render;

public interface BaseRenderable {
}
