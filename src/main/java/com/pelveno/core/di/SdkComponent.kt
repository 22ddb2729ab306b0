/*
 * Exposes the SDK's configuration alongside its single action provider.
 */
package com.pelveno.core.di

import config.SdkConfiguration

internal interface SdkComponent {

    val configuration: SdkConfiguration
    val component: ActionProvider
}
