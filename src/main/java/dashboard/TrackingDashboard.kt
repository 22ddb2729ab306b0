/*
 * Bundles all the data for one dog's tracking dashboard into one immutable value: tracker, weight
 * and reminder cards, a banner slot that holds either a loaded ad or nothing, and a list of card
 * types giving their sequence, whose string keys map back through a case-insensitive lookup.
 */
package dashboard

import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import calendar.reminder.UICalendarReminder
import weight.WeightUnit

data class TrackingDashboard(
    val dogId: String,
    val shouldShowUnlockHelpline: Boolean,
    val rendatiaTrackerCardItem: RendatiaTrackerCardItem,
    val weightCardItem: WeightCardItem,
    val reminderCardItem: ReminderCardItem,
    val bannerAd: BannerAd,
    val cardsOrder: List<CardType>
) {

    data class ReminderCardItem(
        val shouldShowAllEvents: Boolean,
        val reminderItems: List<UICalendarReminder>
    )

    data class WeightCardItem(
        val weightUnit: WeightUnit,
        val weightKilograms: Double?
    )

    sealed class BannerAd {
        data class Ad(val headerStringKey: String?, val dogoAd: LoadedAd.Banner) : BannerAd()
        object NoBanner : BannerAd()
    }

    enum class CardType(val cardType: String) {
        TRACKER("Tracker"),
        REMINDERS("HealthEvents"),
        WEIGHT("Weight"),
        AD_BANNER("adBanner");

        companion object {
            fun fromCardType(cardType: String): CardType? {
                // Matches ignoring case and returns the first hit or null, so "healthevents" gives
                // REMINDERS while an unknown key such as "Calendar" gives null.
                return entries.find { it.cardType.equals(cardType, ignoreCase = true) }
            }
        }
    }
}
