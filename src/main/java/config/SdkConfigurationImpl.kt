package config

import com.pelveno.core.Config
import com.pelveno.core.internal.lifecycle.LifecycleEventFilter
import session.SessionEventConfig

/**
 * The SDK's configuration holder. A new configuration also resets the lifecycle event filter to
 * the default event groups.
 */
class SdkConfigurationImpl(private val lifecycleFilter: LifecycleEventFilter) : SdkConfiguration {

    @Volatile
    override var config: Config? = null
        private set

    @Synchronized
    override fun update(config: Config) {
        this.config = config
        lifecycleFilter.updateOptions(SessionEventConfig.defaults.create())
    }

    @Synchronized
    override fun useCached(config: Config): Boolean {
        if (this.config != null) return false
        this.config = config
        return true
    }

    override fun isShortDataRetention(): Boolean = config?.isDebug == true
}
