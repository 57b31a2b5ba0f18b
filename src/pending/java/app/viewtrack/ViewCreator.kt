/*
 * Makes the views that a marquee flips through.
 */
package app.viewtrack

interface ViewCreator
