package app.dogo.com.dogo_android.newsletterbenefits

import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam

/**
 * Opens the newsletter benefits screen. After the user answers, the screen either opens the
 * invite screen ([openInvite]) or closes and hands a pending dog-parent [invitation] to the main
 * screen. [fromOnboarding] tells that the screen is part of the first-run flow.
 */
abstract class ScreenKey(
    open val source: String,
    private val openInvite: Boolean,
    val fromOnboarding: Boolean,
    open val invitation: DogParentInvitation?,
) : TrackedScreenKey() {

    override fun createFragment(): Fragment = NewsletterBenefitsFragment()

    override fun createTrackingParameters(): ParameterizedEvent =
        AnalyticsEvents.dogoNewsletterBenefits.withParams(ViewSourceParam() to source)

    fun shouldOpenInvite(): Boolean = openInvite

    /** The invite screen is opened with the source this screen was opened from. */
    fun inviteTarget(): String = source
}
