package config

import com.pelveno.core.Config

/** Holds the SDK's current [Config]: null until the app or the local cache supplies one. */
interface SdkConfiguration {
    val config: Config?

    /** Takes [config] as given by the app. */
    fun update(config: Config)

    /** Takes a cached [config] only while none is set; true when it was taken. */
    fun useCached(config: Config): Boolean

    /** Debug runs keep local data for a short time only. */
    fun isShortDataRetention(): Boolean
}
