/*
 * Supplies SdkSettings that report an empty device id and a disabled state on every read.
 */
package com.pelveno.core.di

internal object EmptyConfigProvider : SdkSettings {
    private const val EMPTY_VALUE = ""
    private const val EMPTY_ID = ""

    override val deviceId: String
        get() = EMPTY_ID
    override val isEnabled: Boolean
        get() = false
}
