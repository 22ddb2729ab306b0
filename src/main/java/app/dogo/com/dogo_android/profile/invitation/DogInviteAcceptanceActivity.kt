/*
 * Loads the dog-parent invitation named by the intent's InvitationScreen extra and walks the user
 * through it: an accept dialog, then the owners list, then a confirm dialog, and finally a deep
 * link into the main flow. The view model drives the flow. Its screenState and errorFlow flows
 * move the user to another activity and finish this one. Its LiveData events either re-enter
 * navigateNext or show error, retry and confirm prompts. navigateNext chooses the step and is
 * called again after each dialog result, owners-list result and accept result. The base context is
 * wrapped with the app's chosen locale.
 */
package app.dogo.com.dogo_android.profile.invitation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.components.snackbar.SnackBarController
import app.dogo.com.dogo_android.components.snackbar.SnackBarHost
import app.dogo.com.dogo_android.model.SnackBarTextModel
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.splashscreen.SplashActivity
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.LocaleContextWrapper
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination
import app.dogo.com.dogo_android.util.deeplink.MainFlowDestination
import app.dogo.com.dogo_android.util.extensionfunction.createIntentFor
import app.dogo.com.dogo_android.util.extensionfunction.describeIntent
import app.dogo.com.dogo_android.util.extensionfunction.showConfirm
import app.dogo.com.dogo_android.util.extensionfunction.showDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.showException
import app.dogo.com.dogo_android.util.extensionfunction.showRetry
import app.dogo.com.dogo_android.util.extensionfunction.showRetryWithFlag
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.com.dogo_android.view.main_screen.MainScreenNavigation
import com.google.android.play.core.splitcompat.SplitCompat
import app.dogo.databinding.CoordinatorLayoutBinding
import kotlinx.coroutines.launch
import logging.ErrorReporter
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import resource.Resource

class DogInviteAcceptanceActivity : AppCompatActivity(), SnackBarHost {
    /**
     * Bound in onCreate to the toolbar content root. The show and dismiss overrides below
     * explicitly forward to the SnackBarHost default implementations.
     */
    override val controller: SnackBarController = SnackBarController()
    private lateinit var binding: CoordinatorLayoutBinding
    /**
     * Koin lazy delegate. The view model is resolved on the first getViewModel call.
     */
    private val viewModelLazy = viewModel<InvitationViewModel>()
    private fun getViewModel(): InvitationViewModel = viewModelLazy.value

    /**
     * The base context is wrapped before super so resources resolve in the app language.
     * updateResources runs after super because resources only exists once a base context is
     * attached. SplitCompat.installActivity is called here so resources from installed splits are
     * reachable.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = LocaleMapper.toLocale(App.languageSettings.getAppLanguage())
        val context = LocaleContextWrapper.wrap(newBase, locale)
        super.attachBaseContext(context)
        LocaleContextWrapper.updateResources(resources, context)
        SplitCompat.installActivity(this)
    }

    override fun dismiss() {
        super<SnackBarHost>.dismiss()
    }

    override fun show(
        model: SnackBarTextModel,
        duration: Long,
    ) {
        super<SnackBarHost>.show(model, duration)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 157945 is the request code used by openOwnersList. RESULT_OK re-enters navigateNext to
        // choose the next step. Any other result, including the user backing out, skips the
        // remaining steps and opens the main-flow deep link with the current invitation.
        when (requestCode) {
            157945 ->
                if (resultCode == Activity.RESULT_OK) {
                    navigateNext()
                } else {
                    openInvitationDeepLink(getViewModel().getInvitation())
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_accept)
        binding.setInvitationViewModel(getViewModel())
        binding.lifecycleOwner = this
        binding.setSnackbarViewModel(controller)

        // Collect the next-screen and error flows while the activity is started
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the activity drops below STARTED and
            // relaunches them when it is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emission builds an intent from nextScreen, logs it, starts it and
                    // finishes this activity.
                    getViewModel().screenState.collect { screenResult ->
                        val nextIntent =
                            screenResult.nextScreen
                                .buildIntent(this@DogInviteAcceptanceActivity)
                        ErrorReporter.log("Starting activity with ${describeIntent(nextIntent)}")
                        startActivity(nextIntent)
                        finish()
                    }
                }
                launch {
                    // The emitted value is ignored. Any error restarts the app at SplashActivity
                    // and closes this screen.
                    getViewModel().errorFlow.collect {
                        val nextIntent = Intent(this@DogInviteAcceptanceActivity, SplashActivity::class.java)
                        startActivity(nextIntent)
                        finish()
                    }
                }
            }
        }

        // getScreenFromIntent throws when the extra is missing or of another type. The failure is
        // tracked, an error message is shown and the view model is reset. onCreate then continues
        // registering its observers.
        try {
            val screenFromIntent = getScreenFromIntent()
            getViewModel().loadInvitation(screenFromIntent.invitationId)
        } catch (e: Exception) {
            AnalyticsTracker.trackException(e, false)
            showErrorMessage(this, R.string.errorMessage)
            getViewModel().reset()
        }

        // Replaces the default back behavior, so back never finishes the activity here. While
        // loadState is Loading the press is ignored. Otherwise a retry prompt appears, and its
        // action clears the state and resets the view model.
        onBackPressedDispatcher.addCallback(this) {
            if ((getViewModel().loadState.value !is Resource.Loading)) {
                retryInvitationLoad()
            }
        }

        getViewModel().navigateEvent.observe(this) {
            // Only continues when no fragment is on the back stack, so an open fragment is not
            // navigated over.
            if (supportFragmentManager.backStackEntryCount == 0) {
                navigateNext()
            }
        }

        getViewModel().onErrorEvent.observe(this) {
            // A DogParentInvitationException shows its own message and resets the view model. Any
            // other error offers a retry that reloads the data.
            if (it is DogParentInvitationException) {
                showException(this, it)
                getViewModel().reset()
            } else {
                showRetryWithFlag {
                    getViewModel().loadData()
                }
            }
        }

        getViewModel().popBackEvent.observe(this) {
            onBackPressedDispatcher.onBackPressed()
        }

        getViewModel().acceptResultEvent.observe(this) {
            // Only true shows the confirmation, whose callback continues the flow. False or null
            // continues immediately.
            if (it == true) {
                showConfirm {
                    navigateNext()
                }
            } else {
                navigateNext()
            }
        }

        // Guards against reloading when the activity is recreated with fragments on the back stack
        // or with a result that is already Completed.
        if (supportFragmentManager.backStackEntryCount == 0) {
            if (getViewModel().result.value !is Resource.Completed) {
                getViewModel().loadData()
            }
        }

        with(binding) {
            controller.bindToActivity(
                this@DogInviteAcceptanceActivity,
                toolbarContainer.contentBinding.root,
            )
        }
    }

    private fun retryInvitationLoad() {
        showRetry {
            getViewModel().clearState()
            getViewModel().reset()
        }
    }

    private fun getScreenFromIntent(): InvitationScreen {
        val intent = intent
        // On API 33 and above the typed overload is used. Older versions use the deprecated
        // untyped call with a safe cast. Both yield null for a missing or mismatched extra, and
        // the !! then throws, which onCreate catches.
        val nav: NavigationScreen? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "SCREEN_KEY",
                    InvitationScreen::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                (intent.getParcelableExtra<Parcelable?>("SCREEN_KEY") as? InvitationScreen)
            }
        return nav!! as InvitationScreen
    }

    private fun openInvitationDeepLink(invitation: DogParentInvitation?) {
        // A null invitation still builds navigation with no destination screen and
        // shouldOpenHomeFragment set to true.
        val screen =
            MainScreenNavigation(
                screen = invitation?.let { DogoDeeplinkDestination.MainFlow(MainFlowDestination.DogOwnerAccepted(it)) },
                shouldOpenHomeFragment = true,
            )
        val intent = screen.buildIntent(this)
        // The view model is marked as navigated before the activity starts. The slide transition
        // is applied after finish so it animates this exit.
        getViewModel().markNavigated()
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
    }

    private fun showAcceptDialog() {
        showDialog(AcceptInviteDialog())
    }

    private fun openOwnersList() {
        // The result returns to onActivityResult under the same request code, 157945.
        startActivityForResult(
            createIntentFor(
                dest = "dog_owners_list",
                dogParentInvitation = getViewModel().getInvitation(),
            ),
            157945,
        )
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
    }

    private fun showConfirmDialog() {
        showDialog(ConfirmInviteDialog())
    }

    fun navigateNext() {
        // The first unmet condition wins, checked in order: accepted, has owner, confirmed. For
        // example, if the invitation is accepted but hasOwner is false, the owners list opens
        // whatever the confirmation state. Once all three hold, the main-flow deep link opens.
        when {
            !getViewModel().isAccepted() -> {
                showAcceptDialog()
            }
            !getViewModel().hasOwner() -> {
                openOwnersList()
            }
            !getViewModel().isConfirmed() -> {
                showConfirmDialog()
            }
            else -> {
                openInvitationDeepLink(getViewModel().getInvitation())
            }
        }
    }

    companion object
}
