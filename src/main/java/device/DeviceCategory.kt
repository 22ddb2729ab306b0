/*
 * The kinds of device that can be recorded: mobile or tablet.
 */
package device

enum class DeviceCategory {
    MOBILE,
    TABLET,
}
