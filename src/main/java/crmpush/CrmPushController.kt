package crmpush

/**
 * Keeps the CRM provider chosen by remote config and routes in-app pause changes to it through
 * the [listener].
 */
class CrmPushController(private val listener: CrmPushListener) {
    @Volatile
    private var provider: CrmProvider? = null

    /** Takes the provider named by [remoteConfigValue]; the one it replaces is reset. */
    @Synchronized
    fun onProviderReset(remoteConfigValue: String?) {
        val next = CrmProvider.fromRemoteConfigValue(remoteConfigValue)
        val previous = provider
        if (previous != null && previous != next) listener.onProviderReset(previous)
        provider = next
    }

    /** Pauses or resumes the in-app messages of the current provider. */
    fun setIterablePaused(isPaused: Boolean) {
        provider?.let { listener.setProviderPaused(it, isPaused) }
    }
}
