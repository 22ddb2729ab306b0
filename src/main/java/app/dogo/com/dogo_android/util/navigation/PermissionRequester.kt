package app.dogo.com.dogo_android.util.navigation

import app.dogo.analytics.HealthAndLocationEvents
import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.showPermissionRationale

/**
 * Helper class for managing location permissions, itialization is tied to [Fragment] creation
 * - [fragment] it permission request initiator
 */
class PermissionRequester(
    private val fragment: Fragment
) {

    /**
     * Holds the callbacks from the latest ensurePermissions call. A later call replaces them, even
     * while an earlier request is pending.
     */
    private var onGranted: (() -> Unit)? = null
    private var onDenied: ((List<String>) -> Unit)? = null

    /**
     * registerForActivityResult must be called before the fragment is created, so build this
     * object as a fragment field or in onCreate.
     */
    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        trackLocationPermission(permissions)
        // An empty result map (a cancelled request) counts what is still missing as denied.
        val denied = if (permissions.isEmpty()) getMissingPermissions() else getDeniedPermissions(permissions)
        if (denied.isEmpty()) {
            onGranted?.invoke()
        } else {
            onDenied?.invoke(denied)
        }
    }

    /**
     * Map, where keys are requested permissions and values shows if the perm accepted.
     * Returns only not accepted permissions.
     */
    private fun getDeniedPermissions(
        permissions: Map<String, Boolean>
    ): List<String> {
        return permissions.filterNot { it.value }.keys.toList()
    }

    /**
     * Execute function for [permission] in [permissions]
     */
    private fun runForPermission(
        permissions: Map<String, Boolean>,
        permission: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
    ) {
        // A permission absent from the map counts as denied.
        val accepted = permissions.entries.firstOrNull { it.key == permission }?.value ?: false
        if (accepted) {
            onGranted()
        } else {
            onDenied()
        }
    }

    /**
     * Determine if the permission is accepted by the application
     */
    private fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Run the actual permission request for the [fragment]
     */
    private fun launchPermissionRequest(permissions: List<String>) {
        permissionLauncher.launch(
            permissions.toTypedArray()
        )
    }

    /**
     * Track user's choice to grant or deny location permissions via analytics
     */
    private fun trackLocationPermission(permissions: Map<String, Boolean>) {
        runForPermission(
            permissions,
            permission = Manifest.permission.ACCESS_FINE_LOCATION,
            onGranted = { AnalyticsTracker.track(event = HealthAndLocationEvents.instance.locationPermissionsAccepted.withoutParameters()) },
            onDenied = { AnalyticsTracker.track(event = HealthAndLocationEvents.instance.locationPermissionsDenied.withoutParameters()) }
        )
    }

    /**
     * Public API begins. (Everything above is private).
     *
     * Check permissions and request if needed.
     * @param granted explicit permissions access granted callback
     * @param denied callback where denied permissions passed
     * @param isFirstTime when true, the rationale is shown before the system request
     */
    fun ensurePermissions(
        granted: () -> Unit,
        denied: (List<String>) -> Unit,
        isFirstTime: Boolean

    ) {
        this.onGranted = granted
        this.onDenied = denied

        val missingPermissions = getMissingPermissions()
        val shouldShowRationale = missingPermissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), it)
        }
        when {
            // With nothing missing, granted runs at once, but the callbacks are still stored.
            missingPermissions.isEmpty() -> granted()
            // isFirstTime shows the rationale even when the system would not. The request launches
            // only from the rationale's callback.
            shouldShowRationale || isFirstTime -> fragment.showPermissionRationale(missingPermissions) { launchPermissionRequest(missingPermissions) }
            else -> launchPermissionRequest(missingPermissions)
        }
    }

    /**
     * Returns only missed permissions
     */
    fun getMissingPermissions(): List<String> {
        val required = mutableListOf<String>()

        // Only fine location is checked, so the list is either empty or holds that one entry.
        if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            required.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return required
    }
}
