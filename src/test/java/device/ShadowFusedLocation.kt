/*
 * Stands in for the fused location client with a dynamic proxy over the platform LocationManager's
 * GPS provider. Robolectric routes LocationServices.getFusedLocationProviderClient here, and each
 * call builds a fresh proxy with its own callback-to-listener map, so updates requested through
 * one client are removed only through that same client. A last-location read returns an already
 * completed task holding the GPS provider's last known fix. An update request registers a
 * LocationListener that wraps each fix in a one-fix LocationResult for the app's callback. Any
 * client method not handled here throws UnsupportedOperationException.
 */
package device

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Google Play services' fused location provider on the JVM device (which has no Play services app):
 * it hands on the fixes of the device's GPS provider, which a test feeds through Robolectric's ShadowLocationManager.
 */
@Implements(LocationServices::class)
class ShadowFusedLocation {
    companion object {
        /**
         * Static, to match the static method on LocationServices that this shadow replaces.
         */
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            // Keyed by the app's LocationCallback, so that removeLocationUpdates(callback) can
            // find the platform listener it was registered with.
            val listeners = mutableMapOf<Any, LocationListener>()
            return Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { proxy, method, args ->
                when (method.name) {
                    "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "requestLocationUpdates" -> {
                        // Served only for the overload that takes a request, a callback and a
                        // looper, in that argument order.
                        val request = args[0] as LocationRequest
                        val callback = args[1] as LocationCallback
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners[callback] = listener
                        // The request's interval and minimum distance pass through to the platform
                        // request, and fixes are delivered on the caller's looper.
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, request.minUpdateDistanceMeters, listener, args[2] as Looper)
                        Tasks.forResult<Void>(null)
                    }
                    "removeLocationUpdates" -> Tasks.forResult<Void>(null).also { listeners.remove(args[0])?.let(manager::removeUpdates) }
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args[0]
                    "toString" -> "fused location (GPS provider)"
                    else -> throw UnsupportedOperationException("${method.name}: not on this device")
                }
            } as FusedLocationProviderClient
        }
    }
}
