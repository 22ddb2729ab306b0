/*
 * Defines the support contract that concrete UIs implement and gives subclasses two helpers.
 * launchSafely runs a suspend block on the subclass's dispatcher and reports any Exception to
 * AnalyticsTracker instead of letting it propagate. launchSupportWithLoginCheck sends a login
 * request carrying the preset and view source when the activity supplies a launcher. Otherwise it
 * reports the missing setup and calls startSupport directly. The nested data classes carry tags,
 * campaign and NPS details, and two of them are Parcelable so they can travel in intent extras.
 */
package app.dogo.com.dogo_android.support

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.createIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

abstract class SupportUI {

    abstract fun startSupport(activity: FragmentActivity, viewSource: String, presetData: PresetData?)

    abstract fun startSupportForView(activity: FragmentActivity, viewSource: String, presetData: PresetData?)

    abstract fun openSupportHome(activity: FragmentActivity)

    abstract fun openPresetSupport(activity: FragmentActivity, presetData: PresetData?)

    abstract fun openSupportTicket(activity: FragmentActivity, ticketId: String, presetData: PresetData?)

    abstract fun submitNpsTicket(data: NpsTicketData)

    abstract fun openArticle(activity: FragmentActivity, articleId: String)

    protected abstract fun getDispatcher(): CoroutineDispatcher

    /**
     * Each call builds a new CoroutineScope with no parent job, so nothing ties the coroutine to
     * an activity's lifecycle. CancellationException is also an Exception, so a cancellation is
     * caught and tracked like any other error.
     */
    protected fun launchSafely(block: suspend () -> Unit) {
        CoroutineScope(getDispatcher()).launch {
            try {
                block()
            } catch (exception: Exception) {
                AnalyticsTracker.trackError(exception)
            }
        }
    }

    // Requests a login first when the activity provides a launcher for it, otherwise starts support directly
    protected fun FragmentActivity.launchSupportWithLoginCheck(
        viewSource: String,
        presetData: PresetData?
    ) {
        // An activity opts into the login step by implementing SupportLauncher and exposing a
        // launcher.
        val requestLoginLauncher = (this as? SupportLauncher)?.requestLoginLauncher
        if (requestLoginLauncher != null) {
            // SupportLoginData goes under the "support_info_configuration" extra, so the preset
            // and view source travel with the login request.
            val intent = this.createIntent("support")
            val supportLoginData = SupportLoginData(presetData, viewSource)
            intent.putExtra("support_info_configuration", supportLoginData)
            requestLoginLauncher.launch(intent)
        } else {
            // The user still reaches support without the login step; only the missing launcher is
            // reported.
            AnalyticsTracker.trackError(
                IllegalStateException("Support Login result listener not setup")
            )
            startSupport(this, viewSource, presetData)
        }
    }

    /**
     * Defaults give an empty tag list and no campaign, so PresetData() is a valid empty preset.
     */
    @Parcelize
    data class PresetData(val tags: List<String> = emptyList(), val campaignId: String? = null) : Parcelable

    /**
     * Unlike the other two, this class is not Parcelable; it is only passed straight to
     * submitNpsTicket.
     */
    data class NpsTicketData(val campaignName: String, val userComment: String, val ticketId: String)

    @Parcelize
    data class SupportLoginData(val presetData: PresetData?, val viewSource: String) : Parcelable

    companion object

}
