/*
 * Exposes SDK settings that are read from the repository on every access: the device ID value, and
 * whether a push token is stored.
 */
package com.pelveno.core.di.route

import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.SdkSettings
import com.pelveno.core.internal.log.ReportingLogger

class CoreInfoProvider(
    private val infrastructure: Dependencies,
    private val remoteLog: ReportingLogger,
) : SdkSettings {
    override val deviceId get() = infrastructure.repository.getDeviceId().value()
    override val isEnabled get() = infrastructure.repository.readPushToken() != null
}
