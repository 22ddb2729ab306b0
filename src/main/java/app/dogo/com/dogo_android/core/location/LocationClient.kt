/*
 * Abstracts periodic location fixes as a Flow, with its own exception type for failures.
 */
package app.dogo.com.dogo_android.core.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationClient {
    fun getLocationUpdates(interval: Long): Flow<Location>

    class LocationException(message: String) : Exception(message)
}
