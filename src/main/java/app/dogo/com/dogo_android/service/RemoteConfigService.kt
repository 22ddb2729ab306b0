package app.dogo.com.dogo_android.service

/**
 * The remote config reader, under the name its callers use.
 */
typealias RemoteConfigService = RemoteConfigReader
