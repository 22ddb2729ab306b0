/*
 * Exposes fused-provider location callbacks as a cold Flow of Location fixes. Each collection
 * first checks permission and that the GPS or network provider is on, and throws LocationException
 * if not. It then sends a recent cached fix and registers for high-accuracy updates. The
 * registration is removed when the collector stops.
 */
package app.dogo.com.dogo_android.core.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import app.dogo.com.dogo_android.util.extensionfunction.hasLocationPermission

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import logging.ErrorReporter

class DefaultLocationClient(
    private val context: Context,
    private val client: FusedLocationProviderClient
) : LocationClient {

    override fun getLocationUpdates(interval: Long): Flow<Location> {
        return callbackFlow {
            // These checks run inside callbackFlow, so they fire on each collection and the
            // exception reaches the collector.
            if (!context.hasLocationPermission()) {
                throw LocationClient.LocationException("Missing location permission")
            }

            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            if (!isGpsEnabled && !isNetworkEnabled) {
                throw LocationClient.LocationException("GPS is disabled")
            }

            // Emit last known location immediately if available and recent
            val lastLocation = client.lastLocation.await()
            // Only a cached fix under 30 seconds old is sent. A fix 25,000 ms old is emitted, and
            // one 40,000 ms old is skipped.
            if (lastLocation != null && System.currentTimeMillis() - lastLocation.time < 30_000) {
                launch { send(lastLocation) }
            }

            // Interval sets both the desired and fastest rate, and updates also wait for about 7
            // meters of movement.
            val locationRequest = LocationRequest.Builder(interval)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateIntervalMillis(interval)
                .setMinUpdateDistanceMeters(7f) // Minimum 7 meters movement

            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    super.onLocationResult(result)
                    // Only the newest location in a batch is forwarded.
                    result.locations.lastOrNull()?.let { location ->
                        launch {
                            // Send fails once the channel is closed, so the failure is reported
                            // instead of thrown.
                            runCatching { send(location) }
                                .onFailure { ErrorReporter.report(it) }
                        }
                    }
                }
            }

            client.requestLocationUpdates(
                locationRequest.build(),
                locationCallback,
                Looper.getMainLooper()
            )

            // Suspends until cancellation, then unregisters the callback so updates stop.
            awaitClose {
                client.removeLocationUpdates(locationCallback)
            }
        }
    }
}
