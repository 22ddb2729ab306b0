/*
 * Gives the journey timeline screen the current dog's name and a timeline config. The config comes
 * from the remote config service when that returns one. Otherwise a JSON default held in the
 * companion object is parsed with Moshi and used. The default is parsed on every getTimelineConfig
 * call, before the remote lookup, and a parse failure yields null instead of throwing. getDogName
 * is a suspend function, so it must be called from a coroutine.
 */
package app.dogo.com.dogo_android.feature.onboarding.timeline.journey.domain

import onboarding2.OnboardingRenroDorConfig
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.RemoteConfigService

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class OnboardingRenroDorInteractor(
    private val remoteConfigService: RemoteConfigService,
    private val userRepository: UserRepository,
) {
    /**
     * Null when there is no current dog profile or its name is null.
     */
    suspend fun getDogName(): String? {
        return userRepository.getCurrentDogProfile()?.name
    }

    fun getTimelineConfig(): OnboardingRenroDorConfig? {
        // runCatching turns any Moshi parsing error into null, so a malformed bundled JSON never
        // throws here.
        val localConfig = runCatching { parseConfig() }.getOrNull()
        val remoteConfig = remoteConfigService.getOneYearJourney()
        // Remote config takes priority, and the result is null only when both sources are null.
        return remoteConfig ?: localConfig
    }

    companion object {
        // Bundled fallback used when the remote config is not available
        private val DEFAULT_CONFIG =
            // language=JSON
            """
            {"headerKey":"dogo.one.year.journey.with.placeholder.header","defaultHeaderKey":"dogo.one.year.journey.header","timeline":[{"timeframe":{"labelKey":"dogo.one.year.journey.today","amount":null},"titleKey":"dogo.one.year.journey.today.header","descriptionKey":"dogo.one.year.journey.today.text","imageUrl":"https://images.ctfassets.net/kwv2a1fuvgvq/43sh7AaWHNvu1nySbL1UQv/73a21e931c738fd4a646b616a220e86c/Property_1_today.png"},{"timeframe":{"labelKey":"dogo.one.year.journey.week","amount":1},"titleKey":"dogo.one.year.journey.week.header","descriptionKey":"dogo.one.year.journey.week.text","imageUrl":"https://images.ctfassets.net/kwv2a1fuvgvq/3nHpiUC9ppzy2pq675AqId/d6da31fd9669972203ed573a91c22824/Property_1_1_week.png"},{"timeframe":{"labelKey":"dogo.one.year.journey.months","amount":3},"titleKey":"dogo.one.year.journey.month.header","descriptionKey":"dogo.one.year.journey.month.text","imageUrl":"https://images.ctfassets.net/kwv2a1fuvgvq/3zzDnlqWZMonjgJi1fVZZQ/bc3a424f64c4188c0a9775aad7b2246b/Property_1_3_month.png"},{"timeframe":{"labelKey":"dogo.one.year.journey.year","amount":1},"titleKey":"dogo.one.year.journey.year.header","descriptionKey":"dogo.one.year.journey.year.text","imageUrl":"https://images.ctfassets.net/kwv2a1fuvgvq/5QBygoOu38bd4WIMGGO1HH/15f26e3f257138e6af4d7b9a009aaf0a/Property_1_1_year.png"}],"ctaKey":"dogo.one.year.journey.cta"}
            """.trimIndent()

        /**
         * KotlinJsonAdapterFactory lets Moshi build the Kotlin data classes by reflection, which
         * respects their nullability. fromJson throws on malformed input, which the caller
         * catches.
         */
        private fun parseConfig(): OnboardingRenroDorConfig? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(OnboardingRenroDorConfig::class.java)
            return adapter.fromJson(DEFAULT_CONFIG)
        }
    }
}
