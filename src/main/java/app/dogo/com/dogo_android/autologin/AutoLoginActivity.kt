/*
 * Runs a sign-in screen that takes a token and partner type from an AutoLoginScreen parcel in the
 * launching intent and passes them to AutoLoginViewModel. It then reacts to what the view model
 * emits. Results lead to a success dialog, a cancel toast or direct navigation. Errors lead to
 * expired, already-used or generic retry dialogs, and their buttons call back into the view model.
 * Every exit goes through navigateTo, which builds the next screen's intent from a
 * SplashNextScreenHelper and finishes this activity. The launching intent is saved in the instance
 * state, so a re-created activity restarts the flow with the same token.
 */
package app.dogo.com.dogo_android.autologin

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.LocaleCodes
import app.dogo.com.dogo_android.splashscreen.SplashNextScreenHelper
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.LocaleContextWrapper
import app.dogo.com.dogo_android.util.extensionfunction.setupWindow
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.resources.LayoutIds
import app.resources.ResourceIds
import a6.ViewExtensions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.splitcompat.SplitCompat
import app.dogo.databinding.AutoLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AutoLoginActivity : AppCompatActivity() {

    private val viewModel: AutoLoginViewModel by viewModel()
    private lateinit var binding: AutoLoginBinding

    companion object {}

    /**
     * Wraps the base context in the app's chosen language before the superclass attaches it, then
     * applies the same locale to the resources, so dialog and toast strings follow the in-app
     * setting; SplitCompat is installed after attachment.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = LocaleCodes.toLocale(App.languageSettings.getAppLanguage())
        val context = LocaleContextWrapper.wrap(newBase, locale)
        super.attachBaseContext(context)
        LocaleContextWrapper.updateResources(resources, context)
        SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        binding = DataBindingUtil.setContentView(this, LayoutIds.Activity.autoLogin)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        // Disable back navigation
        onBackPressedDispatcher.addCallback(this) { }

        // A resend result waits for its dialog to be dismissed before navigating; a cancel result
        // shows a toast and then navigates; a login result navigates at once.
        viewModel.results.observe(this) { result ->
            when (result) {
                is AutoLoginViewModel.FlowResult.ResendResults -> showSuccessDialog(result.nextScreenHelper)
                is AutoLoginViewModel.FlowResult.CancelResults -> {
                    showToast(ResourceIds.String.autoLoginCancel)
                    navigateTo(result.nextScreenHelper)
                }
                is AutoLoginViewModel.FlowResult.LoginResults -> navigateTo(result.nextScreenHelper)
            }
        }

        // A MissingTokenException re-reads the current intent and starts over, which falls back to
        // cancellation when the intent has no screen parcel; any error not matched here gets the
        // generic retry dialog.
        viewModel.onErrorEvent.observe(this) { error ->
            when (error) {
                is AutoLoginError.Expired -> showExpiredDialog()
                is AutoLoginError.AlreadyUsed -> showAlreadyUsedDialog()
                is AutoLoginViewModel.AlreadyInProgressException -> showToast(ResourceIds.String.commonTryLater)
                is AutoLoginViewModel.MissingTokenException -> handleScreenIntent()
                else -> showErrorDialog(error)
            }
        }

        // If the Activity is re-created, read the token from the intent saved in onSaveInstanceState.
        val retainedIntent = if (savedInstanceState != null) {
            // API 33 (TIRAMISU) added the typed getParcelable; older versions use the untyped call
            // with a safe cast, so a wrong type yields null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("intent_data", Intent::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable("intent_data") as? Intent
            }
        } else {
            null
        }

        if (retainedIntent != null) {
            // handleScreenIntent reads the activity's intent, so restoring it here makes a
            // re-created activity restart login with the saved token.
            intent = retainedIntent
        }

        handleScreenIntent()
    }

    /**
     * With an AutoLoginScreen under "SCREEN_KEY", starts login with its token and partner type; if
     * the extra is missing or of another type, starts the cancellation flow instead.
     */
    private fun handleScreenIntent() {
        val screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SCREEN_KEY", AutoLoginScreen::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("SCREEN_KEY") as? AutoLoginScreen
        }

        if (screen != null) {
            viewModel.startLoginFlow(screen.jwtToken, screen.partnerType)
        } else {
            viewModel.triggerCancellationFlow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the whole current intent under the same "intent_data" key that onCreate reads
        // back.
        outState.putParcelable("intent_data", intent)
    }

    /**
     * Not cancelable, so the only way out is the button, which runs the cancellation flow.
     */
    private fun showAlreadyUsedDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(ResourceIds.String.autoLoginAlreadyUsedTitle)
            .setCancelable(false)
            .setPositiveButton(ResourceIds.String.autoLoginBackToSignIn) { _, _ ->
                viewModel.triggerCancellationFlow()
            }
            .show()
    }

    /**
     * Resend asks the view model for a new link and cancel runs the cancellation flow; the dialog
     * cannot be dismissed any other way.
     */
    private fun showExpiredDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(ResourceIds.String.autoLoginExpiredTitle)
            .setCancelable(false)
            .setPositiveButton(ResourceIds.String.autoLoginResend) { _, _ ->
                viewModel.startResendLinkFlow()
            }
            .setNegativeButton(ResourceIds.String.autoLoginCancel) { _, _ ->
                viewModel.triggerCancellationFlow()
            }
            .show()
    }

    /**
     * Unlike the other dialogs this one is cancelable, and navigation is tied to dismissal, so
     * back, an outside touch or any other dismissal all lead to the next screen.
     */
    private fun showSuccessDialog(nextScreenHelper: SplashNextScreenHelper) {
        MaterialAlertDialogBuilder(this)
            .setTitle(ResourceIds.String.autoLoginSuccessTitle)
            .setCancelable(true)
            .setOnDismissListener {
                navigateTo(nextScreenHelper)
            }
            .show()
    }

    /**
     * Try again asks the view model to repeat its last operation; cancel ends the flow through
     * cancellation.
     */
    private fun showErrorDialog(error: Throwable) {
        MaterialAlertDialogBuilder(this)
            .setMessage(ViewExtensions.getErrorMessage(error, this))
            .setCancelable(false)
            .setPositiveButton(ResourceIds.String.commonTryAgain) { _, _ ->
                viewModel.retryLastOperation()
            }
            .setNegativeButton(ResourceIds.String.autoLoginCancel) { _, _ ->
                viewModel.triggerCancellationFlow()
            }
            .show()
    }

    /**
     * Finishing right after startActivity removes this screen from the back stack, so pressing
     * back on the next screen does not return here.
     */
    fun navigateTo(nextScreenHelper: SplashNextScreenHelper) {
        val intent = nextScreenHelper.getNextScreen().buildIntent(this)
        startActivity(intent)
        finish()
    }

    /**
     * A new intent delivered to the running activity starts login with its token; without a screen
     * parcel it is only logged as an exception and no flow is started.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SCREEN_KEY", AutoLoginScreen::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("SCREEN_KEY") as? AutoLoginScreen
        }

        if (screen != null) {
            viewModel.startLoginFlow(screen.jwtToken, screen.partnerType)
        } else {
            AnalyticsTracker.logException(IllegalStateException("New intent has no screenKey"))
        }
    }
}
