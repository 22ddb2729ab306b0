/*
 * Links the support session to the Kustomer SDK. loginWithToken registers a device token,
 * loginWithJwt logs in with a JWT fetched from the Dogo API, and logout deregisters the device
 * from push notifications. Kustomer error results are logged, not thrown.
 */
package app.dogo.com.dogo_android.support.kustomer

import api.DogoApiClient
import app.dogo.com.dogo_android.support.SupportAuthenticator
import com.kustomer.core.models.KusResult
import com.kustomer.ui.Kustomer
import kotlinx.coroutines.delay
import logging.AppLogger

class DogoKustomerCore(
    private val kustomer: Kustomer,
    private val dogoApiClient: DogoApiClient,
) : SupportAuthenticator {

    override suspend fun loginWithToken(token: String) {
        when (val result = kustomer.registerDeviceToken(token)) {
            is KusResult.Success -> result.data
            is KusResult.Error -> AppLogger.e(result.exception, "Failed to register device token")
            is KusResult.Loading -> Unit
        }
    }

    override suspend fun loginWithJwt(jwtToken: String, userId: String) {
        delay(1000)
        // Only a Success holding true counts as logged in. An error, Loading or null result falls
        // through to a fresh login.
        val isLoggedInSuccessfully = kustomer.isLoggedIn(null, userId).getDataOrNull() == true

        if (isLoggedInSuccessfully) {
            return
        }

        // A new JWT is fetched from the Dogo API for each login attempt that gets this far.
        val jwt = dogoApiClient.getKustomerJwt().jwt
        when (val result = kustomer.logIn(jwt)) {
            is KusResult.Success -> {
                result.data
                AppLogger.info("Logged in to kustomer $userId")
            }
            is KusResult.Error -> {
                AppLogger.e(result.exception, "Failed to login to kustomer")
            }
            is KusResult.Loading -> Unit
        }
    }

    override suspend fun logout() {
        kustomer.deregisterDeviceForPushNotifications()
    }

}
