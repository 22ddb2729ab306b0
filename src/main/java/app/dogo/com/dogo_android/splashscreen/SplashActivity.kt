/*
 * Checks that the app can start and then hands off to LaunchSetupActivity. An invalid launch,
 * meaning one that is not the task root and has no launch URI, is cancelled at once. Otherwise
 * Google Play services availability is checked first and drawable integrity second. Only when both
 * pass does the view model prepare the auth user. The view model's events then decide what
 * happens: Proceed forwards the original intent, and Failed offers a retry. The single dialog
 * field holds the dialog last shown, so it can be dismissed when the flow proceeds or the activity
 * is destroyed.
 */
package app.dogo.com.dogo_android.splashscreen

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dogo.com.dogo_android.repository.domain.DogoIntent
import app.dogo.com.dogo_android.util.exceptions.CustomExceptions
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessageDialog
import app.dogo.com.dogo_android.view.InvalidDrawablesActivity
import app.resources.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Launcher activity responsible for application entry flow.
 * It checks Google Play services availability and drawable integrity, prepares the auth user
 * and, if everything goes well, continues the flow with LaunchSetupActivity.
 */
class SplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Lets onActivityResult pick out the result of the Play services resolution dialog from
         * other results.
         */
        private const val PLAY_SERVICES_REQUEST_CODE = 2000
    }

    private var dialog: Dialog? = null
    private val courseRepository by viewModel<SplashViewModel>()

    /**
     * Recorded in onCreate and forwarded to LaunchSetupActivity, which skips its launch window
     * styling when the value is true.
     */
    private var isAlreadyRunning = false

    private fun dismissDialog() {
        dialog?.let { currentDialog ->
            if (currentDialog.isShowing) {
                currentDialog.dismiss()
            }
        }

        // The reference is cleared even when the dialog was no longer showing.
        dialog = null
    }

    private fun finishWithResult(isSuccessful: Boolean) {
        // Late results reaching a finishing activity are dropped. Success does not finish here. It
        // prepares the auth user again, and its events then drive navigation.
        if (isFinishing || isDestroyed) return

        if (isSuccessful) {
            courseRepository.prepareAuthUser()
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * A task-root launch is always valid. A launch on top of other activities continues only if
     * its DogoIntent has a launch URI.
     */
    private fun isInvalidLaunch() = !isTaskRoot && DogoIntent(intent).launchUri == null

    private fun showErrorDialog() {
        if (isFinishing || isDestroyed) return

        // Both the OK button and cancelling lead to finishWithResult(false), which cancels and
        // finishes the activity.
        dialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.play_services_error)
                .setPositiveButton(R.string.ok) { _, _ -> finishWithResult(false) }
                .setOnCancelListener {
                    finishWithResult(false)
                }
                .show()
    }

    private fun logGoogleApiError(playServicesError: Int) {
        val error = GoogleApiAvailability.getInstance().getErrorString(playServicesError)
        val exception = CustomExceptions.GoogleApiException("Status code: $playServicesError, message: $error")
        Timber.e(exception)
    }

    /**
     * Returns true only when the integrity_check drawable cannot be resolved. Any exception other
     * than Resources.NotFoundException propagates.
     */
    private fun hasInvalidDrawables() = try {
        ContextCompat.getDrawable(this, R.drawable.integrity_check)
        false
    } catch (exception: Resources.NotFoundException) {
        Timber.e(exception)
        true
    }

    private fun handleSplashState(splashState: SplashViewModel.SplashEvent) {
        when (splashState) {
            SplashViewModel.SplashEvent.Proceed -> {
                dismissDialog()
                val intent = Intent(this, LaunchSetupActivity::class.java)
                        .apply {
                            // The original intent is passed whole under this key, and
                            // LaunchSetupActivity unwraps it from there.
                            putExtra("launch_intent_key", getIntent())
                            putExtra("is_app_already_running_key", isAlreadyRunning)
                        }
                startActivity(intent)
                finish()
            }
            SplashViewModel.SplashEvent.Failed -> {
                // The retry action calls prepareAuthUser again, which emits a fresh Proceed or
                // Failed event.
                if (!isFinishing && !isDestroyed) {
                    val errorMessage = getString(R.string.generic_error)
                    dialog = showErrorMessageDialog(
                            errorMessage,
                            false,
                            courseRepository::prepareAuthUser)
                }
            }
        }
    }

    private fun showPlayServicesError(playServicesError: Int) {
        if (isFinishing || isDestroyed) return

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // For a resolvable error, Google's dialog is shown with the request code. Cancelling it, a
        // null dialog or an IllegalArgumentException all fall back to the generic error dialog.
        if (googleApiAvailability.isUserResolvableError(playServicesError)) {

            logGoogleApiError(playServicesError)

            try {
                val playServicesErrorDialog = googleApiAvailability.getErrorDialog(this, playServicesError, PLAY_SERVICES_REQUEST_CODE)

                if (playServicesErrorDialog != null) {
                    playServicesErrorDialog.setOnCancelListener {
                        showErrorDialog()
                    }
                    dialog = playServicesErrorDialog
                    playServicesErrorDialog?.show()
                } else {
                    showErrorDialog()
                }
            } catch (exception: IllegalArgumentException) {
                showErrorDialog()
            }
        } else {
            // Not user-resolvable: show the error dialog without a resolution
            logGoogleApiError(playServicesError)
            showErrorDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PLAY_SERVICES_REQUEST_CODE) {
            // A cancel shows the error dialog again and RESULT_OK prepares the auth user. Any
            // other code is treated as failure, which cancels and finishes the activity.
            if (resultCode == RESULT_CANCELED) {
                showErrorDialog()
            } else {
                finishWithResult(resultCode == RESULT_OK)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before any navigation, while the activity's position in the task still reflects how
        // it was launched.
        isAlreadyRunning = !isTaskRoot

        // The observer is registered before the flow can start prepareAuthUser, so the resulting
        // events reach handleSplashState.
        courseRepository.events
                .observe(this, ::handleSplashState)


        // Always check for google play services availability
        val playServicesError = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)

        if (isInvalidLaunch()) {

            // if not the root activity and has no launch uri - there is no need to resume the flow
            setResult(RESULT_CANCELED)
            finish()
        } else {

            // The drawable check runs only when Play services report SUCCESS. A Play services
            // error takes priority over broken drawables.
            if (playServicesError != ConnectionResult.SUCCESS) {
                showPlayServicesError(playServicesError)

            } else if (hasInvalidDrawables()) {
                startActivity(Intent(this, InvalidDrawablesActivity::class.java))
                finish()

                // Start the flow
            } else {
                courseRepository.prepareAuthUser()
            }
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the
        // activity's window.
        dismissDialog()
        super.onDestroy()
    }
}
