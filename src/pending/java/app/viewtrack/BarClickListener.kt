/*
 * Listens to clicks on the navigation bar.
 */
package app.viewtrack

interface BarClickListener
