/*
 * Resolves a country code to coordinates with the platform Geocoder. geocodeCountry turns the code
 * into a display name, and requestWrapper runs the blocking lookup on the injected dispatcher. The
 * lookup returns the first match's latitude and longitude, or null.
 */
package app.dogo.com.dogo_android.core.location

import android.location.Address
import android.location.Geocoder

import java.util.Locale

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class GeolocationService(
    private val geocoder: Geocoder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Equality uses Double.compareTo, so NaN equals NaN and 0.0 differs from -0.0, which matches
     * hashCode.
     */
    class LocationResults(val latitude: Double, val longitude: Double) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocationResults) return false

            if (latitude.compareTo(other.latitude) != 0) return false
            if (longitude.compareTo(other.longitude) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = latitude.hashCode()
            result = 31 * result + longitude.hashCode()
            return result
        }

        override fun toString(): String {
            return "LocationResults(latitude=$latitude, longitude=$longitude)"
        }
    }

    private suspend fun requestWrapper(locationName: String): LocationResults? {
        return withContext(dispatcher) {
            // The geocoder call runs synchronously and resumes once, and cancellation cannot
            // interrupt it.
            suspendCancellableCoroutine { continuation ->
                val locations: List<Address> = geocoder.getFromLocationName(locationName, 1) ?: emptyList()
                if(locations.isNotEmpty()) {
                    continuation.resume(
                        LocationResults(
                            latitude = locations[0].latitude,
                            longitude = locations[0].longitude
                        )
                    )
                } else {
                    // A null or empty geocoder answer yields null.
                    continuation.resume(null)
                }
            }
        }
    }

    suspend fun geocodeCountry(countryCode: String): LocationResults? {
        // With an empty language, the name is rendered in the default locale, so "FR" becomes
        // "France" under English.
        val locationName = Locale("", countryCode).displayCountry
        return requestWrapper(locationName)
    }
}
