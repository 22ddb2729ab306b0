/*
 * Builds Embark-branded alert dialogs: a plan dialog that cannot be cancelled and leads to course
 * generation, and a view-course dialog whose cancelability the caller picks. Each positive button
 * first logs PartnerEvents.generatePlanTapped with campaign "embark" and a view source, then
 * invokes the caller's callback. showPlanIfNeeded connects the plan dialog to navigation, and
 * shows it only while the unlock flag read from App is false.
 */
package app.dogo.com.dogo_android.autologin

import app.dogo.analytics.PartnerEvents
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.feature.embark.generation.presentation.ui.EmbarkCourseGenerationScreen
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.com.dogo_android.util.customview.dialog.generic.DogoAlertDialogBuilder
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2

/**
 * Creates the Embark plan dialog.
 */
fun createPlanDialog(onGeneratePlan: () -> Unit): DogoAlertDialogBuilder {
    // The builder is returned without being shown, so the caller must call show.
    return DogoAlertDialogBuilder()
        .withCancelable(false)
        .withBadge(ResourceIds2.embarkBadgeText, DrawableRes.embarkBadgeIcon)
        .withImage(DrawableRes.embarkDialogImage)
        .withTitle(ResourceIds2.embarkPlanTitle)
        .withBodyRes(ResourceIds2.embarkPlanBody)
        .withPositiveButton(ResourceIds2.generatePlanButton) {
            trackWelcome(onGeneratePlan)
        }
}

/**
 * The view source is always "welcome"; the event is tracked before the callback so it is logged
 * even if the callback navigates away.
 */
private fun trackWelcome(onGeneratePlan: () -> Unit) {
    AnalyticsTracker.track(
        PartnerEvents.generatePlanTapped.withParameters(
            CampaignParam() to AutoLoginSource.EMBARK.toLowerName(),
            ViewSourceParam() to "welcome"
        )
    )

    onGeneratePlan.invoke()
}

/**
 * Shows the view course dialog.
 */
fun FragmentActivity.showViewCourseDialog(
    viewSource: String,
    cancelable: Boolean,
    onViewCourse: () -> Unit
) {
    // Unlike createPlanDialog, this shows the dialog at once in the receiving activity.
    DogoAlertDialogBuilder()
        .withCancelable(cancelable)
        .withBadge(ResourceIds2.embarkBadgeText, DrawableRes.embarkBadgeIcon)
        .withImage(DrawableRes.embarkDialogImage)
        .withTitle(ResourceIds2.viewCourseTitle)
        .withBodyRes(ResourceIds2.viewCourseBody)
        .withPositiveButton(ResourceIds2.viewCourseButton) {
            trackViewCourse(viewSource, onViewCourse)
        }.show(this)
}

/**
 * Logs the same generatePlanTapped event as trackWelcome, differing only in the view source passed
 * by the caller.
 */
private fun trackViewCourse(viewSource: String, onViewCourse: () -> Unit) {
    AnalyticsTracker.track(
        PartnerEvents.generatePlanTapped.withParameters(
            CampaignParam() to AutoLoginSource.EMBARK.toLowerName(),
            ViewSourceParam() to viewSource
        )
    )

    onViewCourse.invoke()
}

/**
 * Shows the Embark plan dialog if the Embark plan is not unlocked.
 */
fun FragmentActivity.showPlanIfNeeded() {
    // The unlock flag is read through App here, not from an injected PreferenceService.
    if (!App.languageSettings.isEmbarkUnlocked) {
        // Generate plan opens the Embark course generation screen in this activity.
        createPlanDialog { openEmbarkPlan(this) }.show(this)
    }
}

/**
 * Each tap navigates to a newly created course generation screen.
 */
private fun openEmbarkPlan(activity: FragmentActivity) {
    activity.navigateTo(EmbarkCourseGenerationScreen())
}
