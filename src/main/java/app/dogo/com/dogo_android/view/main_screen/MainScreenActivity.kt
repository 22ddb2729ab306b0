package app.dogo.com.dogo_android.view.main_screen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.components.snackbar.SnackBarController
import app.dogo.com.dogo_android.components.snackbar.SnackBarHost
import app.dogo.com.dogo_android.email.EmailConfirmationScreen3
import app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.FenriVoScreen
import app.dogo.com.dogo_android.feature.fi.offer.presentation.ui.FiOfferScreen
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import jalvozo.ActivationEntryType
import paywall.PaywallVariant
import app.dogo.com.dogo_android.debug.MasqueradeLandingScreen
import app.dogo.com.dogo_android.feature.avatars.presentation.ui.AvatarsScreenKey
import app.dogo.com.dogo_android.repository.interactor.RemoteConfigOverrideInteractor
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.LocaleCodes
import app.dogo.com.dogo_android.util.LocaleContextWrapper
import app.dogo.com.dogo_android.inbox.pelveno.presentation.PelvenoInboxMessageDialogDestination
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardRedemptionScreen
import app.dogo.com.dogo_android.feature.recap.presentation.ui.RecapCampaignScreen
import app.dogo.com.dogo_android.support.DogoSupportUI
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.launchSupport
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.openUpdateScreen
import app.dogo.com.dogo_android.util.extensionfunction.shareText
import app.dogo.com.dogo_android.reminder.TrainingReminderScreen
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.util.deeplink.MainFlowDestination
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.com.dogo_android.viewmodel.main_screen.MainScreenViewModel
import app.dogo.databinding.MainActivityBinding
import luckydraw.LuckyDrawScreenKey
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem
import host.RecordingHost
import video.VideoPlaybackScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's main screen: a bottom navigation with the [MainScreenTab]s above the fragment host.
 * Selecting a tab shows its root screen; screens opened from a tab go on the back stack above it.
 * The [MainScreenNavigation] key in the intent names the deep link (or tab) to open.
 */
class MainScreenActivity : AppCompatActivity(), SnackBarHost, SupportLauncher, RecordingHost {
    override val controller: SnackBarController = SnackBarController()
    override val supportUI: DogoSupportUI by inject()
    override lateinit var requestLoginLauncher: ActivityResultLauncher<Intent>

    private val viewModel: MainScreenViewModel by viewModel()
    private val remoteConfigOverride: RemoteConfigOverrideInteractor by inject()
    private val dailyTrainingViewModel: DailyTrainingViewModel by viewModel()
    private lateinit var binding: MainActivityBinding

    /** The screen's resources use the app language, as the other activities' do. */
    override fun attachBaseContext(newBase: Context) {
        val context = LocaleContextWrapper.wrap(newBase, LocaleCodes.toLocale(App.languageSettings.getAppLanguage()))
        super.attachBaseContext(context)
        LocaleContextWrapper.updateResources(resources, context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerLoginLauncher(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.setMainScreen(viewModel)
        binding.setDailyTraining(dailyTrainingViewModel)
        binding.setSnackbar(controller)
        controller.bindToActivity(this, binding.root)

        val menu = binding.bottomNavigation.menu
        MainScreenTab.entries.forEach { tab -> menu.add(Menu.NONE, tab.itemId, tab.ordinal, tab.title) }
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val tab = MainScreenTab.entries.first { it.itemId == item.itemId }
            showTab(tab, null, userInitiated = true)
            true
        }
        binding.bottomNavigation.setOnItemReselectedListener { clearScreensAboveTab() }
        supportFragmentManager.addOnBackStackChangedListener { updateBottomNavigation() }
        // A launch whose version is below the supported minimum opens the update screen, as the onboarding does.
        dailyTrainingViewModel.updateRequired.observe(this) { required ->
            if (required && !isFinishing) {
                openUpdateScreen()
                finish()
            }
        }

        if (savedInstanceState == null) {
            openNavigation(intent)
        } else {
            markSelected(viewModel.selectedTab)
            updateBottomNavigation()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openNavigation(intent)
    }

    /** Returns to the home tab: the screens opened above the tabs are cleared and home's root screen shows. */
    fun returnToMainScreen() = selectTab(MainScreenTab.HOME)

    /** Clears the screens opened above the current tab. */
    private fun clearScreensAboveTab() {
        val manager = supportFragmentManager
        if (!manager.isStateSaved && manager.backStackEntryCount > 0) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** Shows the dog profile tab, where the dog's parents and invitations are. */
    fun openDogParentInvitation(invitation: Parcelable) {
        showTab(MainScreenTab.PROFILE, MainFlowDestination.DogProfile())
    }

    fun selectTab(tab: MainScreenTab) = showTab(tab, null)

    /** A tab's action (the tools, a category list) opens above the tab. */
    override fun launchAction(screen: BaseScreenKey) {
        openScreen(screen)
    }

    /** A trainer-feedback submission's video plays in the video player. */
    override fun openVideo(item: TorteTroSubmissionItem) {
        openScreen(VideoPlaybackScreen(item))
    }

    override fun openSubmission(submission: TorteTroSubmissionItem) = openVideo(submission)

    /** The current dog may have changed (picked in the dog select, or on the profile): the tabs' shared dog loads again. */
    override fun refresh() = dailyTrainingViewModel.reloadDailyTraining()

    private fun openNavigation(intent: Intent) {
        val navigation = navigationOf(intent)
        val destination = MainScreenTab.subDestinationOf(navigation?.destination ?: navigation?.screen)
        val tab = when {
            navigation?.shouldOpenHomeFragment == true -> MainScreenTab.HOME
            navigation?.tabName != null -> MainScreenTab.forName(navigation.tabName) ?: MainScreenTab.HOME
            else -> MainScreenTab.forDestination(destination)
        }
        showTab(tab, destination)
        // Links to support, the inbox, a recap, a masquerade, a promo and the lucky wheel open above the tab, as the
        // in-app link navigator and the home tab's gift open them; a remote config link overrides the values it carries.
        when (destination) {
            is MainFlowDestination.ContactUs -> launchSupport(
                "deeplink",
                SupportLauncher.PreferredScreen.Default(DogoSupportUI.PresetData(destination.campaigns, destination.campaign)),
            )
            MainFlowDestination.Inbox -> openScreen(PelvenoInboxMessageDialogDestination())
            MainFlowDestination.LuckyWheel -> openScreen(LuckyDrawScreenKey(tab.createScreen(destination).tag))
            // The emailed link's address is checked against the account's on the landing screen, which opens the result.
            is MainFlowDestination.ConfirmEmail -> openScreen(EmailConfirmationScreen3(destination.email, tab.createScreen(null).tag))
            // The collar offer and its gift's activation, as the walk tab and a purchase open them.
            MainFlowDestination.FiOffer -> openScreen(FiOfferScreen(tab.createScreen(null).tag, "deeplink", PaywallVariant.WalkTab, SubscriptionFlow.Normal))
            MainFlowDestination.FenriVo -> openScreen(FenriVoScreen(tab.createScreen(null).tag, "deeplink", ActivationEntryType.Reentry))
            is MainFlowDestination.RecapCampaign -> openScreen(RecapCampaignScreen("deeplink", destination.campaignKey))
            is MainFlowDestination.Masquerade -> openScreen(MasqueradeLandingScreen(destination.token))
            is MainFlowDestination.PromoAvatar -> openScreen(AvatarsScreenKey("deeplink", destination.campaign, destination.stage))
            is MainFlowDestination.RemoteConfig -> remoteConfigOverride.overrideFromJson(destination.json)
            // A gift card's redemption dialog, as onboarding opens it for the same link.
            is MainFlowDestination.GiftCard -> openScreen(GiftCardRedemptionScreen(destination.giftId, destination.campaign))
            // A help article of the support's knowledge base, a link to share, the paywall with the link's coupon and the
            // training reminder, as the course overview, the settings and the in-app link navigator open them.
            is MainFlowDestination.KnowledgeBase -> launchSupport("deeplink", SupportLauncher.PreferredScreen.Article(destination.articleId))
            is MainFlowDestination.ShareDialog -> shareText(destination.url, R.string.share)
            is MainFlowDestination.Subscription -> openScreen(SubscriptionLandingScreen.forDeeplink(destination.code?.let { CouponToken.fromRaw(it) },
                tab.createScreen(null).tag, destination.isPromoOfferRequested, source = destination.viewSource))
            MainFlowDestination.SetReminder -> openScreen(TrainingReminderScreen.forDefault("deeplink", tab.createScreen(null).tag))
            else -> Unit
        }
    }

    private fun showTab(tab: MainScreenTab, destination: MainFlowDestination?, userInitiated: Boolean = false) {
        val manager = supportFragmentManager
        if (manager.isStateSaved) return
        viewModel.selectTab(tab)
        markSelected(tab)
        val screen = tab.createScreen(destination, userInitiated)
        val fragment = screen.newFragment() ?: return
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        manager.beginTransaction()
            .replace(binding.fragmentHost.id, fragment, screen.tag)
            .commit()
    }

    /** A screen opened above the tabs hides the bottom navigation when it is shown full screen. */
    private fun updateBottomNavigation() {
        val top = supportFragmentManager.findFragmentById(binding.fragmentHost.id)
        val screen = top?.arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(BaseScreenKey.SCREEN_KEY, BaseScreenKey::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(BaseScreenKey.SCREEN_KEY) as? BaseScreenKey
            }
        }
        val fullScreen = supportFragmentManager.backStackEntryCount > 0 && screen?.forceFullScreen == true
        binding.bottomNavigation.visibility = if (fullScreen) View.GONE else View.VISIBLE
    }

    private fun markSelected(tab: MainScreenTab) {
        binding.bottomNavigation.menu.findItem(tab.itemId)?.isChecked = true
    }

    private fun navigationOf(intent: Intent): MainScreenNavigation? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(BaseScreenKey.SCREEN_KEY, MainScreenNavigation::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(BaseScreenKey.SCREEN_KEY) as? MainScreenNavigation
        }

    private val MainScreenTab.itemId: Int
        get() = ordinal + 1

    private val MainScreenTab.title: Int
        get() = when (this) {
            MainScreenTab.HOME -> R.string.home_tab
            MainScreenTab.LIBRARY -> R.string.library_tab
            MainScreenTab.TRACKING -> R.string.tracking_tab
            MainScreenTab.WALKS -> R.string.walk_tab
            MainScreenTab.PROFILE -> R.string.profile_tab
        }
}
