package pushrouting

import crm.CrmPushProvider
import crmpush.CrmProvider

/**
 * Who handles an incoming push: the CRM SDK that sent it when remote config names that SDK, no one
 * when config names the other one, and the app itself for pushes of no CRM SDK.
 */
enum class CrmRoute {
    PELVENO,
    ITERABLE,
    DISCARD,
    APP;

    companion object {
        /** Data key of Iterable's pushes. */
        private const val ITERABLE_KEY = "itbl"

        /** Data key of Pelveno's pushes (the interaction the SDK records). */
        private const val PELVENO_KEY = "interaction_id"

        fun resolve(data: Map<String, String>, provider: CrmPushProvider): CrmRoute {
            val sender = when {
                data.containsKey(PELVENO_KEY) -> CrmProvider.PELVENO
                data.containsKey(ITERABLE_KEY) -> CrmProvider.ITERABLE
                else -> return APP
            }
            return when {
                sender != provider.remoteConfigValue -> DISCARD
                sender == CrmProvider.PELVENO -> PELVENO
                else -> ITERABLE
            }
        }
    }
}
