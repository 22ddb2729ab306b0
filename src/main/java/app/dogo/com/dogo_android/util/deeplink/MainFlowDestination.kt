package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import kotlinx.parcelize.Parcelize

/**
 * Main flow targets of a [DogoDeeplinkDestination.MainFlow]: the tab or screen a supported deep
 * link opens once the user is in the app. Tab destinations carry the tab's own typed destination.
 */
@Parcelize
sealed class MainFlowDestination : Parcelable {

    @Parcelize
    data class GiftCard(val giftId: String, val campaign: String?) : MainFlowDestination()

    @Parcelize
    data class ConfirmEmail(val email: String) : MainFlowDestination()

    @Parcelize
    data class ContactUs(val campaign: String? = null) : MainFlowDestination() {
        /** The optional campaign as a list: none gives an empty list. */
        val campaigns: List<String>
            get() = campaign?.let { listOf(it) } ?: emptyList()
    }

    @Parcelize
    data class CourseFlow(val subDestination: CourseFlowDestination) : MainFlowDestination()

    /** Opens the dog profile after the user accepted an invitation to become the dog's parent. */
    @Parcelize
    data class DogOwnerAccepted(val invite: DogParentInvitation) : MainFlowDestination()

    @Parcelize
    object FenriVo : MainFlowDestination()

    @Parcelize
    object FiOffer : MainFlowDestination()

    @Parcelize
    object Inbox : MainFlowDestination()

    @Parcelize
    data class KnowledgeBase(val articleId: String) : MainFlowDestination()

    @Parcelize
    data class Library(val subDestination: LibraryDestination? = null) : MainFlowDestination()

    @Parcelize
    object LuckyWheel : MainFlowDestination()

    @Parcelize
    data class Masquerade(val token: String) : MainFlowDestination()

    @Parcelize
    data class DogProfile(val subDestination: DogProfileDestination? = null) : MainFlowDestination()

    @Parcelize
    data class PromoAvatar(val campaign: String, val stage: String) : MainFlowDestination()

    @Parcelize
    data class RecapCampaign(val campaignKey: String) : MainFlowDestination()

    @Parcelize
    data class RemoteConfig(val json: String) : MainFlowDestination()

    @Parcelize
    object SetReminder : MainFlowDestination()

    @Parcelize
    data class ShareDialog(val url: String) : MainFlowDestination()

    @Parcelize
    data class Subscription(
        val code: String? = null,
        val isPromoOfferRequested: Boolean = false,
        val viewSource: String = "deeplink",
    ) : MainFlowDestination()

    @Parcelize
    data class TrackingTab(val subDestination: TrackingTabDestination? = null) : MainFlowDestination()

    @Parcelize
    data class WalkTab(val subDestination: WalkTabDestination? = null) : MainFlowDestination()
}
