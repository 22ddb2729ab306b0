package app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dogo.com.dogo_android.util.extensionfunction.openUrlInBrowser
import app.dogo.resources.R
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Opens insurance quote pages in a Custom Tab sheet and reports whether the page loaded.
 *
 * The Custom Tabs service is bound while the lifecycle owner is created, and every launch opens
 * a new session whose navigation events drive a [QuotePageLoadMonitor].
 */
class InsuranceQuoteSheetLauncher(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
) : DefaultLifecycleObserver {
    // Null if no Custom Tabs browser is available or discovery failed; launches then use the
    // default browser.
    private val customTabsPackage: String? =
        runCatching { CustomTabsClient.getPackageName(activity, emptyList()) }
            .onFailure { Timber.d(it) }
            .getOrNull()
    private var serviceBound = false
    /**
     * Holds the connected client, despite the name. It is null until the service connects, and
     * again after a disconnect or destroy. While null, launches open without a session and get no
     * navigation events.
     */
    private var session: CustomTabsClient? = null

    // Monitor of the page load currently in flight (null when no tab was opened or it settled).
    private var pageMonitor: QuotePageLoadMonitor? = null

    private val connection =
        object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient,
            ) {
                // Flags must be 0. Warming up as soon as the client connects lets the browser
                // start before the first launch.
                client.warmup(0L)
                session = client
            }

            override fun onServiceDisconnected(name: ComponentName) {
                session = null
            }
        }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /** Brings the host activity back to the top of its task. */
    fun relaunchActivity() {
        // CLEAR_TOP with SINGLE_TOP reuses the existing instance and finishes activities above it.
        // The intent goes to onNewIntent instead of creating a second copy.
        activity.startActivity(
            Intent(activity, activity.javaClass).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            ),
        )
    }

    /**
     * Opens [url] in a Custom Tab sheet, routing the page-load [QuotePageLoadMonitor.Outcome]
     * to [onOutcome]. If the tab cannot be opened, the url is opened in the default browser
     * and reported as loaded.
     */
    fun launchUrl(
        url: String,
        onOutcome: (QuotePageLoadMonitor.Outcome) -> Unit,
    ) {
        // A newer launch supersedes any pending page-load watch.
        pageMonitor?.cancel()
        val monitor =
            QuotePageLoadMonitor(
                scope = lifecycleOwner.lifecycleScope,
                onOutcome = onOutcome,
            )
        // The session is created before launching so that this launch's navigation events reach
        // its own monitor only.
        val customTabsSession = session?.newSession(navigationCallback(monitor))
        val opened =
            if (customTabsPackage != null) {
                runCatching {
                    // A bad url or a missing browser activity throws here. That counts as not
                    // opened.
                    buildCustomTabsIntent(session = customTabsSession).launchUrl(activity, Uri.parse(url))
                }.onFailure { Timber.d(it) }.isSuccess
            } else {
                false
            }
        when {
            !opened -> {
                // No Custom Tabs browser or the tab failed to open: fall back to the default browser.
                activity.openUrlInBrowser(url)
                // The monitor is never started or stored in this branch, so no timeout can follow
                // this outcome.
                onOutcome(QuotePageLoadMonitor.Outcome.Loaded)
            }
            customTabsSession == null -> {
                // No session to report navigation events - assume loaded.
                onOutcome(QuotePageLoadMonitor.Outcome.Loaded)
            }
            else -> {
                // The monitor is stored only once it runs, so the next launch or onDestroy can
                // silence it.
                pageMonitor = monitor
                monitor.start()
            }
        }
    }

    fun launchUrlWithoutOutcome(url: String) = launchUrl(url) { }

    override fun onCreate(owner: LifecycleOwner) {
        val pkg = customTabsPackage ?: return
        // The bind can fail by returning false or by throwing. Both leave serviceBound false, so
        // onDestroy never unbinds a connection that was not bound.
        serviceBound =
            runCatching {
                CustomTabsClient.bindCustomTabsService(
                    activity,
                    pkg,
                    connection,
                )
            }.onFailure {
                Timber.d(it)
            }
                .getOrDefault(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Marks the monitor finished, so late navigation events or the timer report nothing after
        // destroy.
        pageMonitor?.cancel()
        pageMonitor = null
        if (serviceBound) {
            runCatching { activity.unbindService(connection) }.onFailure { Timber.d(it) }
            serviceBound = false
        }
        session = null
    }

    private fun buildCustomTabsIntent(session: CustomTabsSession?): CustomTabsIntent {
        // Example: a 2000 px tall display gives an initial sheet height of 1800 px, which the user
        // can still resize.
        val heightRatio = 0.9f

        // Start with the given session if available
        val builder = session?.let { CustomTabsIntent.Builder(session) } ?: CustomTabsIntent.Builder()

        return builder
            .setInitialActivityHeightPx(
                (activity.resources.displayMetrics.heightPixels * heightRatio).toInt(),
                CustomTabsIntent.ACTIVITY_HEIGHT_ADJUSTABLE,
            )
            .setShowTitle(true)
            .setStartAnimations(
                activity,
                R.anim.slide_in_bottom,
                R.anim.no_animation,
            )
            .setExitAnimations(
                activity,
                R.anim.no_animation,
                R.anim.slide_out_bottom,
            )
            .build()
    }

    private fun navigationCallback(pageMonitor: QuotePageLoadMonitor): CustomTabsCallback =
        object : CustomTabsCallback() {
            override fun onNavigationEvent(
                navigationEvent: Int,
                extras: Bundle?,
            ) {
                // Callbacks may arrive off the main thread. Hopping onto lifecycleScope keeps
                // monitor state on one thread, and once the scope is destroyed these events are
                // dropped.
                lifecycleOwner.lifecycleScope.launch {
                    when (navigationEvent) {
                        NAVIGATION_FINISHED -> pageMonitor.onLoaded()
                        // A navigation failure is reported the same way as an elapsed timeout:
                        // Failed.
                        NAVIGATION_FAILED -> pageMonitor.onTimeout()
                        TAB_HIDDEN -> pageMonitor.onDismissed()
                        else -> Unit // other events don't settle the page load
                    }
                }
            }
        }

    private companion object
}
