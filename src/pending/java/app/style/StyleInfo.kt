/*
 * The drawing style of a shape frame.
 */
package app.style

class StyleInfo
