/*
 * Shows one article's detail screen. onCreateView returns a Compose host that collects the view
 * model's UI state and renders one of four things: a loading placeholder, an error dialog, a
 * classic data-bound layout inside AndroidView, or paged Compose content. The ArticleDetailsScreen
 * argument, parceled under "SCREEN_KEY", sets up the view model and decides the theme, the quiz
 * handling and the finish action. onViewCreated connects the view model's error streams, result
 * events and the back dispatcher, then calls load. A Completed event turns into a chain of
 * follow-up screens.
 */
package app.dogo.com.dogo_android.library.articles.details

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.ads.AdDisplayController
import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.ads.DogoAdException
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdScreen
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.InsuranceOfferScreen
import app.dogo.com.dogo_android.feature.subscription.removeads.presentation.offerRemoveAdsThenClose
import app.dogo.com.dogo_android.library.articles.details.paged.compose.ArticleDetailsLoading
import app.dogo.com.dogo_android.library.articles.details.paged.compose.ArticlePagedContent
import app.dogo.com.dogo_android.library.tricks.observeFavoriteChanges
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.DogPreviewBirthdayScreen
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.showAdError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorToast
import app.dogo.com.dogo_android.util.extensionfunction.showRetryDialog
import app.dogo.com.dogo_android.util.extensionfunction.showStateErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.startScreen
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.ScreenTransition
import host.RecordingHost
import state.UiState
import app.dogo.databinding.ArticleDetailsBinding
import deeplink.links.HtmlLinkNavigator
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import listener.ToolbarListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.onboarding.InsuranceProvider as Partner

class ArticleDetailsFragment :
    Fragment(),
    ToolbarListener,
    ArticleDetailsListener {
    /**
     * Assigned only inside the AndroidView factory for Classic content, so it stays null for Paged
     * articles. onDestroyView clears it, and handleBack handles the null case.
     */
    private var binding: ArticleDetailsBinding? = null
    /**
     * The parameter lambda reads screen when the view model is first resolved, so the fragment
     * arguments must already be set by then.
     */
    private val viewModel: ArticleMediaModels by viewModel {
        parametersOf(
            ArticleMediaModels.PropertyBundle(screen.article, screen.isLocked(), screen.session is ArticleSession.Quiz),
        )
    }

    /**
     * Only activities that implement RecordingHost are notified, and this happens before
     * super.onAttach runs. Other hosts are skipped silently.
     */
    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onRecordingAttached()
        super.onAttach(context)
    }
    private val adsManager: AdDisplayController by inject()
    private val navigator: FragmentNavigator by ScreenNavigatorDelegate()
    /**
     * A new router is created with each fragment instance, and nothing in this class passes it any
     * state.
     */
    private val screenFlowNavigator = NextScreenRouter()

    /**
     * Not cached: every access unparcels the argument again. API 33+ uses the typed getParcelable,
     * while older versions read an untyped Parcelable and safe-cast it.
     */
    private val screen: ArticleDetailsScreen
        get() {
            val appScreen: AppScreen? =
                arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable("SCREEN_KEY", ArticleDetailsScreen::class.java)
                    } else {
                        args.getParcelable<Parcelable>("SCREEN_KEY") as? ArticleDetailsScreen
                    }
                }
            // Throws a NullPointerException if there are no arguments or if nothing of type
            // ArticleDetailsScreen is stored under the key.
            return appScreen!! as ArticleDetailsScreen
        }

    /**
     * Lazy, so screen is read only when the first URL is opened. The navigator is keyed by the
     * article's detailsTypeKey and checks links against its articleId.
     */
    private val detailsSource by lazy {
        HtmlLinkNavigator(
            ArticleDetailsItems.items,
            screen.article.detailsTypeKey,
            HtmlLinkNavigator.ValidationRules.Article(
                screen.article.articleId,
            ),
        )
    }

    /**
     * collectAsState recomposes renderState each time the view model emits a new state.
     */
    @Composable private fun collectState() {
        val state by viewModel.state.collectAsState()
        renderState(state)
    }

    @Composable
    private fun renderState(state: UiState<ArticleMediaModels.Content>) {
        // Both Loading and Idle show the same placeholder. An Error shows a dialog whose retry
        // reloads and whose cancel goes through popBack.
        when (state) {
            is UiState.Error -> {
                showStateErrorDialog(state.throwable, onRetry = { viewModel.reload() }, onCancel = { popBack() })
            }

            is UiState.Loading, is UiState.Idle -> {
                ArticleDetailsLoading(screen.article.detailsType)
            }

            is UiState.Success -> {
                when (val content = state.data) {
                    is ArticleMediaModels.Content.Classic -> {
                        // The factory runs when the AndroidView enters composition, so the
                        // bindings, listeners and theme styling are set up there and not on every
                        // recomposition. The favorite button uses INVISIBLE rather than GONE, so
                        // it keeps its layout space. Storing the binding in the field is what lets
                        // handleBack read the scroll view later.
                        AndroidView(
                            factory = { context ->
                                val binding = ArticleDetailsBinding.inflate(LayoutInflater.from(context))
                                binding.setDetailsViewModel(viewModel)
                                binding.setArticleViewModel(this@ArticleDetailsFragment)
                                binding.setArticle(content.article)
                                binding.lifecycleOwner = viewLifecycleOwner
                                binding.toolbar.setNavigationOnClickListener { handleBack() }
                                val theme = screen.session.theme
                                binding.favoriteButton.visibility =
                                    if (!theme.isFavoritesVisible) View.INVISIBLE else View.VISIBLE
                                binding.toolbar.setNavigationIconTint(
                                    ContextCompat.getColor(context, theme.navigationIconTint),
                                )
                                binding.toolbar.setBackgroundResource(theme.topBarBackground)
                                binding.toolbarContainer.setBackgroundColor(
                                    ContextCompat.getColor(context, theme.topBarSpacerBackground),
                                )
                                binding.toolbar.setNavigationIcon(theme.navigationIcon)
                                binding.button.setOnClickListener { onFinishClick() }
                                binding.button.setText(theme.ctaTextRes)
                                this@ArticleDetailsFragment.binding = binding
                                binding.root
                            },
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    is ArticleMediaModels.Content.Paged -> {
                        // The fragment is passed as the listener, so callbacks from the paged UI
                        // come back to the overrides in this class.
                        ArticlePagedContent(
                            pages = content.pages,
                            viewModel = viewModel,
                            listener = this@ArticleDetailsFragment,
                        )
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onBackClick() {
        handleBack()
    }

    override fun onSubscribeClick() {
        // Opens the subscription landing with "article_details" as the view source and the
        // screen's tag.
        activity?.startScreen(SubscriptionLandingScreen.forNormalFlow("article_details", screen.tag))
    }

    /**
     * Does not display anything here; it only asks the view model to retry.
     */
    override fun showError() {
        viewModel.retry()
    }

    @Suppress("ktlint:standard:max-line-length")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeFavoriteChanges(viewModel.favorites)
        // errorFlow is collected only while the view is at least STARTED. Collection is cancelled
        // on stop and started again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.errorFlow.collect { handleError(it) } }
            }
        }
        // The LiveData observers are bound to the view lifecycle, so they stop when the view is
        // destroyed, even if the fragment itself lives on.
        viewModel.adErrors.observe(viewLifecycleOwner) {
            handleAdError(it)
        }
        viewModel.results.observe(viewLifecycleOwner) {
            handleState(it)
        }
        viewModel.purchaseHandler.errors.observe(viewLifecycleOwner) {
            handlePurchaseError(it)
        }
        viewModel.favorites.errors.observe(viewLifecycleOwner) {
            handleLoadError(it)
        }
        // This callback intercepts system back while the view exists. Because popBack calls the
        // dispatcher's onBackPressed, it also reaches this callback and goes through handleBack
        // and viewModel.onBack rather than leaving directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBack()
        }
        // Called last, after every observer and collector is attached.
        viewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // content {} builds the ComposeView. The Box is marked as a traversal group and tagged
        // "screen_article_details" so the whole screen can be found as one node.
        return content {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .semantics { isTraversalGroup = true }
                        .testTag("screen_article_details"),
                contentAlignment = Alignment.TopStart,
            ) {
                AppTheme {
                    collectState()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the field no longer holds views from the destroyed hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun openUrl(url: String) {
        // The screen tag is passed for both tag arguments.
        detailsSource.handleUrl(url, activity, screen.tag, screen.tag)
    }

    override fun pause() {
        viewModel.pause()
    }

    override fun onPageChanged(pageIndex: Int) {
        viewModel.onPageChanged(pageIndex)
    }

    private fun handleError(error: Throwable) {
        showErrorDialog(error, onRetry = { viewModel.reload() }, onCancel = { popBack() })
    }

    /**
     * Retry here calls finish, not reload, and cancel runs the normal back handling.
     */
    private fun handleAdError(error: Throwable) {
        showErrorDialog(error, onRetry = { viewModel.finish() }, onCancel = { handleBack() })
    }

    private fun onAdClosed() {
        // Runs as the close callback of an on-demand ad shown by onAdSelected.
        viewModel.purchaseHandler.resetPremiumState()
    }

    private fun handlePurchaseError(error: Throwable) {
        // A DogoAdException is handed to the activity's ad error display. Any other error gets a
        // dialog whose retry calls load again.
        if (error is DogoAdException) {
            activity?.showAdError(error)
        } else {
            showErrorDialog(
                error,
                onRetry = { retryPurchase() },
                onCancel = { popBack() },
            )
        }
    }

    private fun retryPurchase() {
        viewModel.load()
    }

    private fun popBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun handleLoadError(error: Throwable) {
        // An UnknownHostException gets a retry dialog that calls refresh. Every other favorites
        // error only shows a toast.
        if (error is UnknownHostException) {
            showRetryDialog(error, onRetry = {
                viewModel.refresh()
            })
        } else {
            activity?.showErrorToast(error)
        }
    }

    override fun onAdSelected(dogoAd: LoadedAd) {
        adsManager.showOnDemand(requireActivity(), dogoAd) {
            onAdClosed()
        }
    }

    private fun handleState(result: ArticleMediaModels.ResultEvent) {
        val screen = screen
        // For quiz screens, onQuizStarted runs for every result event, including
        // RemoveAdsRequired, before the event is handled.
        if (screen.isQuiz) {
            viewModel.onQuizStarted()
        }
        handleResult(result)
    }

    private fun handleResult(results: ArticleMediaModels.ResultEvent) {
        when (results) {
            is ArticleMediaModels.ResultEvent.RemoveAdsRequired -> {
                // Offers ad removal through the purchase handler. When the offer closes, the
                // keyboard is hidden and the navigator goes back.
                offerRemoveAdsThenClose(
                    paywallHelper = viewModel.purchaseHandler,
                    viewSource = "article_details",
                    onClosed = {
                        hideKeyboard()
                        navigator.goBack()
                    },
                )
            }

            is ArticleMediaModels.ResultEvent.Completed -> {
                val screen = screen
                val returnTag = screen.fragmentReturnTag
                val isQuiz = screen.session is ArticleSession.Quiz
                // A quiz session reports "quiz" with the Quiz source; every other session reports
                // "article_details" with the Article source.
                val sourceValue = if (isQuiz) "quiz" else "article_details"
                val source = if (isQuiz) NextScreenRouter.NavigationSource.Quiz else NextScreenRouter.NavigationSource.Article
                val screens =
                    screenFlowNavigator.buildNextScreens(
                        NextScreenRouter.NextScreenBundle(
                            data = results.careStreakData,
                            fragmentParentReturnTag = returnTag,
                            viewSource = sourceValue,
                            navigationSource = source,
                        ),
                    )
                // Holds either zero or one insurance offer, depending on whether the event carries
                // a partner.
                val offerScreens =
                    listOfNotNull(
                        results.partner?.let { partner ->
                            createInsuranceOffer(
                                partner = partner,
                                dogDetails = results.dogDetails,
                            )
                        },
                    )
                val allScreens =
                    listOfNotNull(
                        results.completionAdText?.let { completionText ->
                            CompletionAdScreen(
                                adId = completionText,
                                fragmentReturnTag = returnTag,
                            )
                        },
                    )
                // The chain order is offer, then router screens, then the completion ad, all
                // returning to returnTag. For example, with a partner, no completionAdText and two
                // router screens, the chain is offer, router screen 1, router screen 2.
                navigator.navigateChain(
                    offerScreens + screens + allScreens,
                    returnTag,
                    ScreenTransition.default,
                )
            }
        }
    }

    /**
     * Breed and name come from dogDetails, or are null when it is absent. The offer is set to
     * return to the previous screen if abandoned.
     */
    private fun createInsuranceOffer(
        partner: Partner,
        dogDetails: ArticleMediaModels.DogDetails?,
    ) = InsuranceOfferScreen(
        partner = partner,
        contentId = "id_barkibu_explain_benefits_intro",
        breedId = dogDetails?.breed,
        dogName = dogDetails?.name,
        fragmentReturnTag = screen.fragmentReturnTag,
        viewSource = OfferType.POST_ARTICLE,
        shouldReturnToPreviousScreenOnAbandon = true,
    )

    private fun handleBack() {
        // Only classic articles report scroll position: scrollY, viewport height and the first
        // child's height. If the binding or scroll view is null, the report is skipped.
        // viewModel.onBack runs afterwards for both types.
        when (screen.article.detailsType) {
            Article.DetailsType.CLASSIC -> {
                binding?.scrollView?.let { scroll ->
                    viewModel.onScrolled(
                        scroll.scrollY,
                        scroll.height,
                        scroll.getChildAt(0).height,
                    )
                }
            }

            Article.DetailsType.PAGED -> {
                Unit
            }
        }
        viewModel.onBack()
    }

    override fun onFinishClick() {
        // The session's navigationAction decides what the finish button does.
        when (screen.session.navigationAction) {
            NavigationAction.FinishReading -> {
                viewModel.finish()
            }

            NavigationAction.EditDogAge -> {
                // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed
                // first. If no dog profile is loaded, it stops without navigating.
                viewLifecycleOwner.lifecycleScope.launch {
                    val dogProfile = viewModel.loadDogProfile() ?: return@launch
                    navigator.navigateTo(DogPreviewBirthdayScreen(dogProfile))
                }
            }
        }
    }
}
