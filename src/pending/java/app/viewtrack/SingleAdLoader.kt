/*
 * The ad loader that a tracked ad view belongs to.
 */
package app.viewtrack

interface SingleAdLoader
