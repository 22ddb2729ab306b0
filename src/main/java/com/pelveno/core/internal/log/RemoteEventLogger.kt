/*
 * Both log and logException hand a deferred message builder to logRemote, which runs under
 * ReentrancyGuard, so logging triggered while building or sending an event on the same thread is
 * dropped. Device info, the config repository and the sink are all resolved lazily on first use.
 */
package com.pelveno.core.internal.log

import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.platform.DeviceInfo
import com.pelveno.core.internal.platform.PlatformInfo
import logevent.LogLevel
import logevent.LogRetenoEvent

/**
 * Builds a [LogRetenoEvent] from the device info, the device id and the sanitized message and
 * hands it to the queue. Nothing is logged when already inside remote logging on the same thread.
 */
internal class RemoteEventLogger(
    private val configRepository: Lazy<ConfigRepository>,
    private val environment: PlatformInfo,
    private val queue: Lazy<LogEventSink>,
) : ReportingLogger {

    /**
     * Queried once, on the first non-nested remote log call, then reused.
     */
    private val deviceInfo: Lazy<DeviceInfo> = lazy { environment.getSystemInfo() }

    override fun log(message: String, level: LogLevel) = logRemote(level) {
        LogSanitizer.uploadable(message)
    }

    override fun logException(message: String, error: Throwable) = logRemote(LogLevel.ERROR) {
        "${LogSanitizer.uploadable(message)}: ${LogSanitizer.sanitizedStackTrace(error)}"
    }

    private fun logRemote(level: LogLevel, message: () -> String) = ReentrancyGuard.runUnlessNested {
        val apiLevel: String = deviceInfo.value.apiLevel
        val device: String = deviceInfo.value.device
        val platform: String = deviceInfo.value.platform

        // Built inside the guard, so nested calls never run the sanitizing.
        val sanitizedLine: String = message()
        val sdkVersion: String = deviceInfo.value.sdkVersion
        val instanceId: String = fetchDeviceId()

        val event = LogRetenoEvent(
            api = apiLevel,
            device = device,
            platform = platform,
            instanceId = instanceId,
            version = sdkVersion,
            logType = level,
            log = sanitizedLine,
        )

        queue.value.sendEvent(event)
    }

    /**
     * Any failure reading the id, including one thrown while resolving the lazy repository, yields
     * the literal "uninitialized" so the event is still sent.
     */
    private fun fetchDeviceId(): String = try {
        configRepository.value.getDeviceId().id
    } catch (e: Throwable) {
        "uninitialized"
    }
}
