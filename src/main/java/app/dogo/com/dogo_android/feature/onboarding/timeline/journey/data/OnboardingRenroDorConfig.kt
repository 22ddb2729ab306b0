/*
 * Parcelable localisation keys and image URLs for a journey timeline screen: a header key, a
 * fallback header key, ordered timeline entries and a call-to-action key.
 */
package app.dogo.com.dogo_android.feature.onboarding.timeline.journey.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingRenroDorConfig(
    val headerKey: String,
    val defaultHeaderKey: String,
    val timeline: List<TimelineItem>,
    val ctaKey: String,
) : Parcelable {

    @Parcelize
    data class TimelineItem(
        val timeframe: Timeframe,
        val titleKey: String,
        val descriptionKey: String,
        val imageUrl: String,
    ) : Parcelable {

        /**
         * amount is nullable; the bundled default sets it to null for its first entry, which has
         * no count.
         */
        @Parcelize
        data class Timeframe(
            val labelKey: String,
            val amount: Int?,
        ) : Parcelable
    }
}
