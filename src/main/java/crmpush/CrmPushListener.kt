package crmpush

/** Receives the CRM push changes for one provider at a time. */
interface CrmPushListener {
    fun onTokenUpdated(provider: CrmProvider, token: String)

    fun onProviderReset(provider: CrmProvider)

    fun setProviderPaused(provider: CrmProvider, isPaused: Boolean)
}
