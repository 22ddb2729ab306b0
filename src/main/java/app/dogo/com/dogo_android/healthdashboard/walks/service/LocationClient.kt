/*
 * Defines a flow of device locations at a requested interval, plus the exception used for location
 * failures.
 */
package app.dogo.com.dogo_android.healthdashboard.walks.service

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationClient {
    fun locationUpdates(interval: Long): Flow<Location>

    class LocationException(message: String) : Exception(message)
}
