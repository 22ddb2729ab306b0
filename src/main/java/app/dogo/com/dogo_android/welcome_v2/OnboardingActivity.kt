/*
 * Hosts the onboarding flow: it applies the stored language before the base context is attached,
 * binds the layout to a view model and shows a welcome fragment when the back stack is empty. Each
 * incoming intent is checked for a parcelable destination under "destination_key". A logged-in
 * user has it acted on at once; otherwise it is stored in the view model as pending, or retried
 * after login. The activity reacts to four view model streams: deeplink events, finish requests,
 * UI events and auto-login state. The status bar style is recomputed from the top fragment's
 * "SCREEN_KEY" argument whenever the back stack changes.
 */
package app.dogo.com.dogo_android.welcome_v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.autologin.AutoLoginHelper
import app.dogo.com.dogo_android.autologin.AutoLoginState
import app.dogo.com.dogo_android.components.snackbar.SnackBarHost
import app.dogo.com.dogo_android.components.snackbar.SnackBarManager
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardRedemptionScreen
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.LanguageCode
import app.dogo.com.dogo_android.support.SupportHost
import app.dogo.com.dogo_android.support.SupportUi
import app.dogo.com.dogo_android.util.LocaleHelper
import app.dogo.com.dogo_android.util.UiHelper
import app.dogo.com.dogo_android.util.deeplink.Deeplink
import app.dogo.com.dogo_android.util.deeplink.DeeplinkTarget
import app.dogo.com.dogo_android.util.extensionfunction.*
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import databinding.ActivityOnboardingBinding
import dialogs.LoginDialog
import events.OnboardingEvent
import hooks.ContextHooks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : AppCompatActivity(), SupportHost, SnackBarHost {

    private val supportUiLazy: SupportUi by inject<SupportUi>()
    override val supportUI get() = supportUiLazy

    override val snackBarManager = SnackBarManager()
    override var requestLoginLauncher: ActivityResultLauncher<Intent>? = null

    private val uiHelper = UiHelper()
    private val viewModelLazy by viewModel<OnboardingViewModel>()
    private lateinit var binding: ActivityOnboardingBinding

    private val onboardingViewModel get() = viewModelLazy

    /**
     * A back stack count of zero or one counts as root, so a back press then finishes the activity
     * instead of popping.
     */
    private val isRootScreen: Boolean
        get() = supportFragmentManager.backStackEntryCount <= 1

    /**
     * Reads the screen from the last fragment in the manager's list; it is null when there are no
     * fragments or no arguments. API 33+ uses the typed getter, while older releases cast with
     * as?, so a parcelable of another type also yields null and falls back to dark icons.
     */
    private fun applySystemBarStyle() {
        val arguments = supportFragmentManager.fragments.lastOrNull()?.arguments
        val screen = if (arguments == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("SCREEN_KEY", NavigationScreen::class.java)
        } else {
            arguments.getParcelable<Parcelable>("SCREEN_KEY") as? NavigationScreen
        }

        // Leaves the style unchanged when the activity has no window.
        val window = window ?: return
        // Dark status bar icons unless the current screen asks for a white status bar UI
        val flags = if (screen != null && screen.isWhiteStatusBarUiEnabled()) {
            // Without the light-status-bar flag the icons draw light; both branches keep the
            // fullscreen layout so content sits under the transparent bar.
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.apply {
            // The translucent flag must be cleared and bar-background drawing enabled, or
            // statusBarColor has no effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = flags
            statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * newBase is wrapped with the stored locale before super, so the activity's resources use that
     * language from the start; updateResources runs after super because resources only exist once
     * a base context is attached.
     */
    override fun attachBaseContext(newBase: Context) {
        val localeCode = App.preferences().languageCode()
        val locale = LanguageCode.toLocale(localeCode)
        val wrappedContext = LocaleHelper.wrap(newBase, locale)
        super.attachBaseContext(wrappedContext)
        LocaleHelper.updateResources(resources, wrappedContext)
        ContextHooks.attach(this)
    }

    /**
     * Only Deeplink events are acted on, and they are skipped while finishing so no screen or
     * dialog opens on a closing activity.
     */
    private fun handleDeeplinkEvent(event: OnboardingEvent<Deeplink.Destination>) {
        if (event is OnboardingEvent.Deeplink) {
            if (!isFinishing) {
                handleDestination(event.destination)
            }
        }
    }

    /**
     * A Deeplink event also shows a success toast here, so the same event type can reach both this
     * handler and handleDeeplinkEvent.
     */
    private fun handleUiEvent(event: OnboardingEvent<*>) {
        if (event is OnboardingEvent.Deeplink) {
            showToast(R.string.generic_success_message)
        }
        if (event is OnboardingEvent.Error) {
            showError(event.message)
        }
    }

    /**
     * The isFinishing check stops a repeated true from clearing login state and finishing twice.
     */
    private fun handleFinishRequest(finish: Boolean) {
        if (finish && !isFinishing) {
            clearLoginState()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        binding.apply {
            lifecycleOwner = this@OnboardingActivity
            snackBarManager = this@OnboardingActivity.snackBarManager
            viewModel = onboardingViewModel
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        addBackPressCallback { onBackPressedCallback() }

        // These observers are tied to this activity's lifecycle, so they stop when it is
        // destroyed.
        onboardingViewModel.deeplinkEvents.observe(this, { event -> handleDeeplinkEvent(event) })
        onboardingViewModel.finishRequests.observe(this, { finish -> handleFinishRequest(finish) })
        onboardingViewModel.uiEvents.observe(this, { event -> handleUiEvent(event) })
        // The welcome fragment is added only when the back stack is empty, so a restored stack is
        // kept.
        if (supportFragmentManager.backStackEntryCount == 0) {
            addFragment(WelcomeFragment())
        }
        handleIntent(this.intent)
        // Extra flag set by the caller to show a generic failure message on arrival.
        if (intent.getBooleanExtra("intent_something_failed_error", false)) showMessage(R.string.something_failed)

        onboardingViewModel.autoLoginState.observe(this, { state ->
            when (state) {
                is AutoLoginState.Login -> showDialog(LoginDialog())
                is AutoLoginState.Redirect -> AutoLoginHelper.handleRedirect(this)
                // Idle needs no action but is listed to keep the when exhaustive.
                AutoLoginState.Idle -> Unit
            }
        })

        uiHelper.setupLoginLauncher(this)

        // Restyles the status bar on every push or pop, since each screen may want a different
        // style.
        supportFragmentManager.addOnBackStackChangedListener {
            applySystemBarStyle()
        }
        registerListeners(this)
        snackBarManager.attach(this, binding.snackBar.container.root)
    }

    /**
     * Sends the new intent through the same routing path used in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        extractDestination(intent)?.let { destination ->
            if (onboardingViewModel.isLoggedIn) {
                handleDestination(destination)
            } else {
                handleDeeplinkUri(destination)
            }
        }
    }

    /**
     * Message targets with null or blank text are ignored and stay on the intent. A handled target
     * removes "destination_key" from the activity's intent so it is not processed again from
     * there; other target types are ignored.
     */
    private fun handleDestination(destination: Deeplink.Destination) {
        when (val target = destination.target) {
            is DeeplinkTarget.Message -> {
                if (!target.text.isNullOrBlank()) {
                    onboardingViewModel.openScreen(target.text)
                    intent.removeExtra("destination_key")
                }
            }
            is DeeplinkTarget.GiftCard -> {
                showDialog(GiftCardRedemptionScreen(giftId = target.code, campaignId = null))
                intent.removeExtra("destination_key")
            }
            else -> Unit
        }
    }

    /**
     * When navigation is not yet possible, requireLoginThen reruns this method, which checks
     * canNavigate again before storing the destination.
     */
    private fun handleDeeplinkUri(uri: Deeplink.Destination) {
        if (onboardingViewModel.canNavigate) {
            onboardingViewModel.setPendingDeeplink(uri)
        } else {
            requireLoginThen { handleDeeplinkUri(uri) }
        }
    }

    /**
     * Uses the same API split as applySystemBarStyle; it returns null when the extra is missing or
     * of another type.
     */
    private fun extractDestination(intent: Intent): Deeplink.Destination? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("destination_key", Deeplink.Destination::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("destination_key") as? Deeplink.Destination
        }

    override fun onResume() {
        super.onResume()
        // The view model is told about every resume, not just the first.
        onboardingViewModel.onResumed()
    }

    /**
     * Off the root, back returns straight to the root screen instead of going back one step.
     */
    private fun onBackPressedCallback() {
        if (this.isRootScreen) {
            finish()
        } else {
            popToRoot()
        }
    }

    companion object
}
