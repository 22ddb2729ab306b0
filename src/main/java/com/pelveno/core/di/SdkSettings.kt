/*
 * Read-only view of the device identifier and whether the SDK is enabled.
 */
package com.pelveno.core.di

interface SdkSettings {
    val deviceId: String
    val isEnabled: Boolean
}
