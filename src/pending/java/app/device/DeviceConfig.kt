/*
 * Facts about the device that are worked out once and kept: whether it is a tablet (null until
 * the first check).
 */
package app.device

object DeviceConfig {
    var isTablet: Boolean? = null
}
