package crmpush

/** The CRM SDKs that can own push and in-app messages, by their remote config value. */
enum class CrmProvider(val remoteConfigValue: String) {
    ITERABLE("iterable"),
    PELVENO("pelveno");

    companion object {
        fun fromRemoteConfigValue(value: String?): CrmProvider? =
            entries.firstOrNull { it.remoteConfigValue.equals(value?.trim(), ignoreCase = true) }
    }
}
