/*
 * Marks tracking data that an activity position hands to the pay and activity trackers.
 */
package pay

interface PayTrackInfo
