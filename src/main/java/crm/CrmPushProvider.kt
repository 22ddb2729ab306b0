package crm

import crmpush.CrmProvider

/** The CRM that handles push and in-app messages, as chosen by remote config ("iterable" or "pelveno"). */
enum class CrmPushProvider(val prefValue: String, val remoteConfigValue: CrmProvider) {
    ITERABLE("iterable", CrmProvider.ITERABLE),
    PELVENO("pelveno", CrmProvider.PELVENO);

    companion object {
        /** Unknown or empty values fall back to Iterable. */
        fun fromPrefString(value: String?): CrmPushProvider =
            entries.firstOrNull { it.prefValue.equals(value?.trim(), ignoreCase = true) } ?: ITERABLE
    }
}
