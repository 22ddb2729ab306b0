package app.dogo.com.dogo_android.autologin

/**
 * The partner that an auto-login link comes from: the same values as AutoLoginSource.
 */
typealias PartnerType = AutoLoginSource

/**
 * The partner's name as analytics reports it, for example "embark".
 */
fun AutoLoginSource.toTrackingValue(): String = toLowerName()

fun AutoLoginSource.toTrackingName(): String = toLowerName()

object AutoLoginSourceMapper {
    fun map(source: AutoLoginSource): String = source.toLowerName()

    fun toTrackingValue(source: AutoLoginSource): String = source.toLowerName()

    fun toLowerName(source: AutoLoginSource): String = source.toLowerName()
}
