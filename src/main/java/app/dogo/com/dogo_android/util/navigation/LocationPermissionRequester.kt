/*
 * Asks for the fine-location runtime permission on behalf of a fragment and reports the outcome
 * through callbacks. requestLocationPermission stores the caller's callbacks. It then does one of
 * three things: calls granted at once, launches the system request, or shows a rationale dialog
 * before launching. The system answer arrives later in handleResult, which first logs an analytics
 * event and then invokes whichever stored callback matches.
 */
package app.dogo.com.dogo_android.util.navigation

import android.Manifest
import app.dogo.analytics.HealthAndLocationEvents
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.showRationaleDialog

class LocationPermissionRequester(
    private val fragment: Fragment,
) {
    /**
     * Kept in fields because the system result arrives asynchronously in handleResult; a new
     * request overwrites the previous pair.
     */
    private var grantedCallback: (() -> Unit)? = null
    private var deniedCallback: ((List<String>) -> Unit)? = null

    /**
     * registerForActivityResult runs at construction, so this object has to be created early in
     * the fragment's lifecycle, as that API requires.
     */
    private val permissionLauncher =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ::handleResult,
        )

    fun requestLocationPermission(
        granted: () -> Unit,
        denied: (List<String>) -> Unit,
        isFirstTime: Boolean,
    ) {
        grantedCallback = granted
        deniedCallback = denied

        val permissions = getMissingPermissions()

        // True if the system says any missing permission needs an explanation. On Android that is
        // typically after an earlier denial that was not permanent.
        val shouldShowRationale =
            permissions.any {
                ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), it)
            }

        when {
            permissions.isEmpty() -> granted()
            // An empty list is checked first, so a granted permission never shows the dialog. For
            // example, isFirstTime = false with no rationale launches directly, while isFirstTime
            // = true always goes through the dialog.
            !shouldShowRationale && !isFirstTime -> launchPermissions(permissions)
            else ->
                showRationaleDialog(
                    fragment = fragment,
                    permissions = permissions,
                    onAccepted = { launchPermissions(permissions) },
                )
        }
    }

    /**
     * Only fine location is checked, so the list holds zero or one entry.
     */
    fun getMissingPermissions(): List<String> {
        val permissions = mutableListOf<String>()
        if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return permissions
    }

    /**
     * For example, {ACCESS_FINE_LOCATION=false} becomes [ACCESS_FINE_LOCATION], and an all-true
     * map becomes an empty list.
     */
    private fun getDeniedPermissions(permissions: Map<String, Boolean>): List<String> =
        permissions
            .filterValues { !it }
            .keys
            .toList()

    private fun onPermissionResult(
        permissions: Map<String, Boolean>,
        permission: String,
        granted: () -> Unit,
        denied: () -> Unit,
    ) {
        // A permission missing from the map, as with an empty result, counts as denied here.
        if (permissions[permission] == true) {
            granted()
        } else {
            denied()
        }
    }

    private fun isPermissionGranted(permission: String) =
        ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            permission,
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Analytics are tracked before the callbacks run.
     */
    private fun handleResult(permissions: Map<String, Boolean>) {
        handlePermissionResults(permissions)

        val deniedPermissions =
            if (permissions.isEmpty()) getMissingPermissions() else getDeniedPermissions(permissions)
        if (deniedPermissions.isEmpty()) {
            // Safe calls mean nothing runs if no request ever set the callbacks.
            grantedCallback?.invoke()
        } else {
            deniedCallback?.invoke(deniedPermissions)
        }
    }

    private fun launchPermissions(permissions: List<String>) {
        permissionLauncher.launch(permissions.toTypedArray())
    }

    private fun handlePermissionResults(permissions: Map<String, Boolean>) {
        onPermissionResult(
            permissions = permissions,
            permission = Manifest.permission.ACCESS_FINE_LOCATION,
            granted = { trackGranted() },
            denied = { trackDenied() },
        )
    }

    private fun trackGranted() {
        AnalyticsTracker.track(event = HealthAndLocationEvents.instance.locationPermissionsAccepted.withoutParameters())
    }

    private fun trackDenied() {
        AnalyticsTracker.track(event = HealthAndLocationEvents.instance.locationPermissionsDenied.withoutParameters())
    }
}
