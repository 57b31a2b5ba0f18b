package app.view;

import app.render.BaseRenderable;

/**
 * Adds no members to BaseRenderable.
 */
public interface Renderable extends BaseRenderable {
}
