/*
 * Compares the running version with a remotely configured minimum and, when the app is older, asks
 * Google Play whether an update can be installed. The background entry refreshes remote config
 * first, then runs the suspend check on the injected dispatcher, sending uncaught failures to
 * analytics. Each completed check posts its answer to the observed LiveData flag.
 */
package app.dogo.com.dogo_android.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorReporter
import kotlinx.coroutines.tasks.await

class AppUpdateRepository(
    private val updateManager: AppUpdateManager,
    private val remoteConfig: RemoteConfigReader,
    private val currentAppVersion: Int = 100490000,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val mutableUpdateAvailable = MutableLiveData(false)
    val updateAvailable: LiveData<Boolean> = mutableUpdateAvailable

    /**
     * Refreshes the remote config and checks for updates in a background coroutine
     */
    fun checkForAppUpdatesInTheBackground() {
        val handler = AppUpdateExceptionHandler(CoroutineExceptionHandler)
        CoroutineScope(dispatcher).launch(handler) {
            // The refresh has to finish before the check, so the minimum version compared below is
            // the newly fetched value.
            remoteConfig.refreshConfig()
            checkForAppUpdates()
        }
    }

    private class AppUpdateExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AnalyticsTracker.logException(exception, false)
        }
    }

    suspend fun checkForAppUpdates(): Boolean {
        // Equal versions count as current: with a minimum of 7 and a current version of 7, the
        // method posts false without querying Play.
        if (!isAppVersionOutdated()) {
            mutableUpdateAvailable.postValue(false)
            return false
        }
        // If the Play task fails, await throws and the flag is left unchanged; in the background
        // path the exception handler logs the failure.
        val updateInfo = updateManager.getAppUpdateInfo().await()
        val canUpdate = if (isFlexibleUpdateAllowed(updateInfo)) {
            true
        } else {
            ErrorReporter.log("DOGO - App is out of date, but no updates are available")
            false
        }
        mutableUpdateAvailable.postValue(canUpdate)
        return canUpdate
    }

    private fun isAppVersionOutdated(): Boolean =
        remoteConfig.getMinSupportedAppVersion() > currentAppVersion

    /**
     * Despite the name, an update counts as allowed when either the flexible or the immediate
     * update type is permitted.
     */
    private fun isFlexibleUpdateAllowed(updateInfo: AppUpdateInfo) =
        updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && (updateInfo.isUpdateTypeAllowed(
            AppUpdateType.FLEXIBLE
        ) || updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
}
