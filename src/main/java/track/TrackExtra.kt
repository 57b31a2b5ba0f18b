/*
 * The tracking extra a recommendation carries: the element type that its dialog's elements report
 * (1 the home popup, 3 the video page, 9 leaving the video page).
 */
package track

class TrackExtra(val elementType: Int)
