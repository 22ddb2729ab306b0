/*
 * Shows in-app HTML messages in a dialog made by the view factory. loadHtml must run first: it
 * creates the dialog and routes messages posted from the page to the event listener. isLoaded then
 * shows the dialog on the current activity, load dismisses it and destroy releases it. Activity
 * callbacks registered through setEventListener report a close when an activity is destroyed and a
 * page load when the current activity resumes. Failures in dialog operations are logged and never
 * rethrown.
 */
package com.pelveno.core.view.iam

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import com.pelveno.core.features.iam.PelvenoAndroidHandler
import com.pelveno.core.internal.iam.InAppWebEventListener
import com.pelveno.core.internal.iam.InAppWebView
import com.pelveno.core.internal.platform.IntentBroadcaster
import com.pelveno.core.lifecycle.ActivityCallbacks
import com.pelveno.core.lifecycle.ActivityHelper
import com.pelveno.core.util.Logger
import inapp.InAppHtml
import inappview.DefaultViewFactory
import inappview.InAppDialog
import inappview.InAppViewFactory

internal class AndroidInAppView(
    private val context: Context,
    private val activityHelper: ActivityHelper,
    private val broadcaster: IntentBroadcaster,
    private val containers: InAppViewFactory = DefaultViewFactory,
): InAppWebView {
    companion object {
        private const val TAG = "AndroidInAppScreen"
        /**
         * Uses system display density truncated toward zero: at density 2.75, 15 dp gives 41 px
         * (41.25).
         */
        fun Int.toPx(): Int {
            val density = Resources.getSystem().displayMetrics.density
            return (this * density).toInt()
        }
    }

    /**
     * Set by loadHtml and cleared by destroy; while it is null, load, isLoaded and setHeightDp do
     * nothing or return false.
     */
    private var dialog: InAppDialog? = null
    private var eventListener: InAppWebEventListener? = null

    override fun handleData(data: Map<String, String>): Boolean {
        // Returns true only when broadcast reports a positive count.
        return broadcaster.broadcast("com.pelveno.custom-inapp-data", data) > 0
    }

    override fun load() {
        // Dismisses the current dialog and logs any failure under "hide()".
        runSafely("hide()") { dialog?.dismiss() }
    }

    override fun isLoaded(): Boolean {
        // Returns false when there is no activity, no dialog or show throws.
        val currentActivity = activityHelper.currentActivity() ?: return false
        val currentDialog: InAppDialog = dialog ?: return false
        val result = runCatching { currentDialog.show(currentActivity) }
        result.exceptionOrNull()?.let { Logger.error(TAG, "present(): ", it) }
        return result.isSuccess
    }

    override fun setEventListener(events: InAppWebEventListener?) {
        // Stored before registering so the callbacks read whichever listener is current when they
        // fire. Passing null registers nothing, and callbacks already registered then find no
        // listener.
        eventListener = events
        if (events == null) return
        val callbacks = ActivityCallbacks(
            onDestroy = { eventListener?.onClosed() },
            onResume = { activity ->
                if (activityHelper.currentActivity() == activity) {
                    // Fires only if the resumed activity is the current one.
                    eventListener?.onPageLoaded()
                }
            }
        )
        activityHelper.registerActivityCallbacks("IamView", callbacks)
    }

    override fun destroy() {
        runSafely("destroy()") { dialog?.destroy() }
        // Cleared even if destroy threw, so later calls treat the view as having no dialog.
        dialog = null
    }

    override fun isActive(): Boolean =
        activityHelper.hasActiveActivity() && activityHelper.canShowInApp()

    override fun loadHtml(html: InAppHtml): Boolean {
        val result = runCatching {
            // If createDialog throws, the assignment never happens and dialog keeps its previous
            // value.
            dialog = containers.createDialog(
                context,
                html,
                HtmlMessageHandler(html.id)
            ) {
                notifyHtmlReady(html)
            }
        }
        result.exceptionOrNull()?.let {
            Logger.error(TAG, "create(): ", it)
        }
        return result.isSuccess
    }

    override fun loadUrl(url: String) {
        // NEW_TASK lets startActivity succeed when it falls back to the application context, which
        // has no task of its own.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val result = runCatching {
            (activityHelper.currentActivity() ?: context).startActivity(intent)
        }
        result.exceptionOrNull()?.let { Logger.error(TAG, "openLink(): ", it) }
    }

    override fun setHeightDp(heightDp: Int) {
        // The height arrives in dp and is converted to pixels before it reaches the dialog.
        runSafely("resize()") { dialog?.setHeight(heightDp.toPx()) }
    }

    private inline fun runSafely(operation: String, block: () -> Unit) {
        // runCatching catches every Throwable, so callers never see an exception from these
        // operations.
        runCatching { block() }.onFailure { Logger.error(TAG, "$operation: ", it) }
    }

    private fun notifyHtmlReady(html: InAppHtml) {
        eventListener?.onHtmlAction(html.id)
    }

    private inner class HtmlMessageHandler(
        private val htmlId: String
    ) : PelvenoAndroidHandler() {
        override fun onMessagePosted(event: String) {
            // Forwards the raw event tagged with the id of the HTML this handler was created for.
            eventListener?.onEvent(htmlId, event)
        }
    }
}
