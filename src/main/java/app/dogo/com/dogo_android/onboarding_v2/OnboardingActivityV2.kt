/*
 * Hosts the onboarding flow as a fragment back stack and starts the first screens only when that
 * stack is empty. It also routes deep-link destinations that arrive in the launching intent or in
 * later intents. A destination goes straight to the main-flow handler when the view model has an
 * auth token; otherwise an anonymous login is started once the device is online. View model
 * LiveData drive the update, login and auto-login screens. A cached bundle is passed through the
 * saved instance state so it survives recreation.
 */
package app.dogo.com.dogo_android.onboarding_v2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.autologin.AutoLoginNavigator
import app.dogo.com.dogo_android.autologin.AutoLoginState
import app.dogo.com.dogo_android.components.snackbar.SnackBarHost
import app.dogo.com.dogo_android.components.snackbar.SnackBarManager
import app.dogo.com.dogo_android.components.snackbar.attach
import bindings.ActivityOnboardingV2Binding
import app.dogo.com.dogo_android.model.SnackBarTextModel
import app.dogo.com.dogo_android.popups.autologin.AutoLoginSuccessScreen
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardRedemptionScreen
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.LocaleCodes
import app.dogo.com.dogo_android.util.LocaleContextWrapper
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination
import app.dogo.com.dogo_android.util.deeplink.MainFlowDestination
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.applyScreenState
import app.dogo.com.dogo_android.util.extensionfunction.awaitConnection
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.openUpdateScreen
import app.dogo.com.dogo_android.util.extensionfunction.popBackStackIfPossible
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import resource.Resource
import common.ScreenState
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity for the onboarding flow
 */
class OnboardingActivityV2 : AppCompatActivity(), SnackBarHost {

	/**
	 * Assigned in onCreate before setUpObservers, which reads it to attach the snack bar
	 * container.
	 */
	private lateinit var binding: ActivityOnboardingV2Binding
	/**
	 * The same instance is returned by snackBarManager() to the layout binding and to attach().
	 */
	private val snackbarController: SnackBarManager = SnackBarManager()

	/**
	 * Onboarding Delegate
	 * */
	private val launcherDelegate: OnboardingStarterDelegate = OnboardingStarterDelegate()
	/**
	 * Delegated to launcherDelegate; start is called only when the back stack is empty.
	 */
	private val onboardingLauncher: OnboardingStarter by launcherDelegate

	/**
	 * Main view model of the flow
	 * */
	private val viewModel: OnboardingViewModelV2 by viewModel()

	/**
	 * A count of 0 or 1 counts as root, so back press finishes the activity instead of popping the
	 * last screen.
	 */
	private fun isAtRootScreen(): Boolean {
		return supportFragmentManager.backStackEntryCount <= 1
	}

	override fun onCreate(savedInstanceState: Bundle?) {

		super.onCreate(savedInstanceState)

		//Inflate the view using DataBinding
		binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_v2)

		// Needed so LiveData bound in the layout updates with this activity's lifecycle.
		binding.lifecycleOwner = this
		binding.setSnackBarManager(snackBarManager())
		//Add a transition to this
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

		//Saved state is only present when the activity is recreated
		if (savedInstanceState == null) {
			// The error extra is checked only on first creation, so recreating the activity does
			// not show the message again.
			showIntentError()
		} else {
			//Restore the cached state into our view model
			savedInstanceState.getBundle("user_cache_bundle")?.let { viewModel.saveState(it) }
		}

		// Runs after the cached bundle has been handed to the view model, so observers and the
		// flow start see restored state.
		this.setUpObservers(binding)

		enableEdgeToEdge()
	}

	private fun handleBackPress(callback: OnBackPressedCallback) {
		if (isAtRootScreen()) {
			finish()
		} else {
			// go back one step in the flow
			this.popBackStackIfPossible()
		}
	}

	/**
	 * Runs on every push and pop of the fragment back stack.
	 */
	private fun onBackStackChanged() {
		applyScreenState(ScreenState.initial())
	}

	private fun setUpObservers(binding: ActivityOnboardingV2Binding) {
		addBackPressCallback(this) { handleBackPress(this) }
		// After recreation the fragment manager restores its own stack, so the count is non-zero
		// and the flow is not started a second time.
		if (supportFragmentManager.backStackEntryCount == 0) {
			onboardingLauncher.start(viewModel.screenTypes, viewModel.welcomeVideoKey)
		}

		supportFragmentManager.addOnBackStackChangedListener { onBackStackChanged() }

		viewModel.updateRequired.observe(
			this,
		) { required ->
			if (required && !isFinishing) {
				openUpdateScreen()
				finish()
			}
		}

		viewModel.mainFlowDestinations.observe(
			this,
		) {
			// Only NavigateEvent values carry a destination; any other resource state is ignored.
			if (it is Resource.NavigateEvent && !isFinishing) {
				handleMainFlowDestination(it.data)
			}

		}

		viewModel.loginSuccessEvents.observe(
			this,
		) {
			// A NavigateEvent shows the success text and a ShowMessageEvent shows its error; other
			// values do nothing.
			if (it is Resource.NavigateEvent) {
				showMessage(R.string.login_successful)
			}
			if (it is Resource.ShowMessageEvent) {
				showError(it.error)
			}
		}

		viewModel.autoLoginState.observe(
			this,
		) { state ->

			when (state) {
				is AutoLoginState.Success -> {
					navigateTo(
						screen = AutoLoginSuccessScreen(),
					)
				}

				is AutoLoginState.AutoLoginReason -> {
					AutoLoginNavigator.handleAutoLoginError(
						activity = this
					)
				}

				AutoLoginState.Idle -> {}
			}

		}


		// Runs on every onCreate, including recreation; coupon and gift-card handling remove the
		// destination extra so the same link is not consumed twice.
		handleIntent(this.intent)
		this.snackBarManager().attach(this, binding.snackBarContainer.contentBinding.root)

	}

	private fun showIntentError() {
		if (intent.getBooleanExtra("intent_something_failed_error", false)) {
			showErrorMessage(R.string.error_something_went_wrong_try_again_later)
		}
	}

	private fun handleMainFlowDestination(destination: DogoDeeplinkDestination.MainFlow) {
		when (val subDestination = destination.subDestination) {
			is MainFlowDestination.Subscription -> {
				// A Subscription destination with a null or blank code does nothing and leaves the
				// extra in place.
				if (!subDestination.code.isNullOrBlank()) {
					viewModel.redeemCoupon(subDestination.code)
					intent.removeExtra("destination_key")
				}
			}

			is MainFlowDestination.GiftCard -> {
				navigateTo(
					screen = GiftCardRedemptionScreen(
						giftId = subDestination.giftId,
						campaignId = subDestination.campaign,
					),
				)

				intent.removeExtra("destination_key")
			}

			else -> Unit
		}
	}

	private fun handleIntent(intent: Intent) {
		val destinationCode = this.extractDestination(intent)

		if (destinationCode != null) {
			// With a token the destination is handled at once; without one, an anonymous login is
			// started first and the destination is passed along.
			if (viewModel.hasAuthToken) {
				handleMainFlowDestination(destinationCode)
			} else {
				this.openDestination(destinationCode)
			}
		}
	}

	private fun openDestination(uri: DogoDeeplinkDestination.MainFlow) {
		if (viewModel.isConnected) {
			viewModel.loginAsAnonymous(uri)
		} else {
			// The callback calls openDestination again, so connectivity is re-checked before the
			// login is attempted.
			this.awaitConnection {
				openDestination(uri)
			}
		}
	}

	/**
	 * Reads the main flow destination passed in the intent extras
	 */
	private fun extractDestination(intent: Intent): DogoDeeplinkDestination.MainFlow? {
		return when {
			// From API 33 the typed overload is used; older versions read an untyped Parcelable
			// and cast it safely, so a value of another type gives null.
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra("destination_key", DogoDeeplinkDestination.MainFlow::class.java)
			else -> intent.getParcelableExtra<Parcelable>("destination_key") as? DogoDeeplinkDestination.MainFlow?
		}
	}

	override fun attachBaseContext(newBase: Context) {
		// The context is wrapped with the app-selected language before super.attachBaseContext, so
		// this activity's resources resolve in that locale.
		val locale = LocaleCodes.toLocale(App.languageSettings.getAppLanguage())
		val wrapper = LocaleContextWrapper.wrap(newBase, locale)
		super.attachBaseContext(wrapper)
		LocaleContextWrapper.syncResources(resources, wrapper)
		// Makes resources and code from installed split modules available to this activity.
		com.google.android.play.core.splitcompat.SplitCompat.installActivity(this)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Deep links received while the activity is already open go through the same routing.
		this.handleIntent(intent)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Stored under the same key that onCreate reads when the activity is recreated.
		outState.putBundle("user_cache_bundle", viewModel.savedState)
		super.onSaveInstanceState(outState)
	}

	override fun showSnackBar(model: SnackBarTextModel, duration: Long) {
		// Uses the SnackBarHost default implementations explicitly.
		super<SnackBarHost>.showSnackBar(model, duration)
	}

	override fun hideSnackBar() {
		super<SnackBarHost>.hideSnackBar()
	}

	override fun snackBarManager(): SnackBarManager {
		return snackbarController
	}
}
