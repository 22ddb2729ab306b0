/*
 * Asks the user for a fragment's runtime permissions and reports the outcome through callbacks,
 * with optional analytics events for each permission. The builder collects the permissions and
 * events. request() works out which permissions are still missing and calls back at once if none
 * are. Otherwise it either shows the rationale UI first or launches the system dialog. The
 * launcher delivers its result to onPermissionResult, which records tracking events and then calls
 * the callbacks stored by the most recent request().
 */
package app.dogo.com.dogo_android.core.utils

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.showPermissionRationale
import app.dogo.shared.models.event.EventPayload

class PermissionRequester private constructor(
    private val fragment: Fragment,
    private val permissions: List<String>,
    private val permissionEvents: Map<String, PermissionEvents>
) {

    /**
     * Set by each request() call and read when the result arrives, so a second request before the
     * first result replaces the first request's callbacks.
     */
    private var onGranted: (() -> Unit)? = null
    private var onDenied: ((List<String>) -> Unit)? = null

    /**
     * Registered when the requester is constructed, so AndroidX requires it to be built while the
     * fragment is still initializing.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, Boolean> ->
            onPermissionResult(result)
        }

    fun request(
        granted: () -> Unit,
        denied: (List<String>) -> Unit,
        isFirstTime: Boolean
    ) {
        onGranted = granted
        onDenied = denied

        val missing = getMissingPermissions()
        // True if the system advises explaining at least one of the missing permissions.
        val hasRationale = missing.any { permission ->
            androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(
                fragment.requireActivity(),
                permission
            )
        }

        when {
            // When nothing is missing, granted runs synchronously and no dialog or tracking event
            // happens.
            missing.isEmpty() -> granted()

            // In this branch the system request is launched only through the callback passed to
            // the rationale UI.
            hasRationale || isFirstTime ->
                fragment.showPermissionRationale(missing) { requestAfterRationale(missing) }

            // Normal request
            else -> launchRequest(missing)
        }
    }

    private fun requestAfterRationale(missing: List<String>) {
        launchRequest(missing)
    }

    /**
     * Checks live grant state on every call and keeps the order in which permissions were added.
     */
    fun getMissingPermissions(): List<String> =
        permissions.filterNot(::isPermissionGranted)

    private fun collectDenied(result: Map<String, Boolean>): List<String> =
        result.filterValues { !it }.keys.toList()


    private fun dispatchResult(
        result: Map<String, Boolean>,
        permission: String,
        granted: () -> Unit,
        denied: () -> Unit
    ) {
        // A permission absent from the result reads as null here, so it is treated as denied.
        if (result[permission] == true) granted() else denied()
    }

    private fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        dispatchTracking(result)

        // An empty result map carries no answers, so the denied list falls back to re-checking
        // current grant state. A non-empty result only covers the permissions that were launched.
        val denied = if (result.isEmpty()) getMissingPermissions() else collectDenied(result)
        if (denied.isEmpty()) {
            onGranted?.invoke()
        } else {
            onDenied?.invoke(denied)
        }
    }

    private fun launchRequest(permissions: List<String>) {
        permissionLauncher.launch(permissions.toTypedArray())
    }


    private fun dispatchTracking(result: Map<String, Boolean>) {
        // Covers every permission registered with events, even one never passed to addPermission.
        // One absent from the result is skipped only if it is already granted. If it is absent and
        // not granted, its denied event is tracked.
        permissionEvents.forEach { (permission, events) ->
            if (permission !in result && isPermissionGranted(permission)) return@forEach
            dispatchResult(
                result = result,
                permission = permission,
                granted = { trackGranted(events) },
                denied = { trackDenied(events) }
            )
        }
    }

    private fun trackGranted(events: PermissionEvents) {
        AnalyticsTracker.trackAppEvent(events.granted)
    }

    private fun trackDenied(events: PermissionEvents) {
        AnalyticsTracker.trackAppEvent(events.denied)
    }

    class PermissionRequestBuilder(private val fragment: Fragment) {
        private val permissions = mutableListOf<String>()
        private val permissionEvents = mutableMapOf<String, PermissionEvents>()


        fun addPermission(permission: String): PermissionRequestBuilder {
            permissions.add(permission)
            return this
        }

        fun addPermissionWithEvents(
            permission: String,
            grantedEvent: EventPayload,
            deniedEvent: EventPayload
        ): PermissionRequestBuilder {
            // Registering events twice for the same permission keeps only the last pair.
            permissionEvents[permission] = PermissionEvents(grantedEvent, deniedEvent)
            return this
        }

        /**
         * Throws if no permission was added with addPermission; registering events alone is not
         * enough.
         */
        fun build(): PermissionRequester {
            if (permissions.isEmpty()) {
                throw IllegalArgumentException("At least one permission must be added")
            }
            return PermissionRequester(
                fragment,
                permissions,
                permissionEvents
            )
        }
    }

    data class PermissionEvents(
        val granted: EventPayload,
        val denied: EventPayload
    )
}
