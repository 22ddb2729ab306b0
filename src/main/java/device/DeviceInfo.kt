/*
 * Gives Device a second name, DeviceInfo; both names refer to the same type.
 */
package device

typealias DeviceInfo = Device
