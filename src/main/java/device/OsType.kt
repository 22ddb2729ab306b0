/*
 * The operating systems a device can report: Android or iOS.
 */
package device

enum class OsType {
    ANDROID,
    IOS,
}
