/*
 * Exposes one read-only device identifier string that implementations must supply.
 */
package device2

interface DeviceIdProvider {
    val deviceId: String
}
