/*
 * Runs the library tab. It reads its LibraryScreen from the arguments bundle, wires the shortcut
 * buttons and view-model observers when the view is created, and turns each tap or deep-link
 * destination into an openScreen or showDialogScreen call on the host activity. Many taps send a
 * tracking call to LibraryViewModel before opening the target, and screen.tag is passed wherever
 * the target needs a return tag. The layout binding gets this fragment as its LibraryNavigation
 * handler. A pending deep-link destination is opened only once, because it is removed from the
 * arguments right after it is handled.
 */
package app.dogo.com.dogo_android.library

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.courses.overview.CourseOverviewScreen
import app.dogo.com.dogo_android.dailyworkout.info.DailyWorkoutInfoScreen
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewScreen
import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedScreen
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.ui.CatalogCategoryListScreen
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.ui.CatalogCategoryScreen
import app.dogo.com.dogo_android.library.articles.ArticleListScreen
import app.dogo.com.dogo_android.library.articles.FilterSetting
import app.dogo.com.dogo_android.library.search.LibrarySearchScreen
import app.dogo.com.dogo_android.library.tricks.ActionResults
import app.dogo.com.dogo_android.library.tricks.TrickCategory
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.library.tricks.TrickListScreen
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.util.deeplink.LibraryDestination
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showDialogScreen
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showSharePrompt
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory
import app.dogo.screens.SharePromptScreen
import bindings.FragmentLibraryBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import host.RecordingHost
import shareprompt.SharePromptSource
import shareprompt.SharePromptState

class LibraryFragment : Fragment(), LibraryNavigation {

    /**
     * Set in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: FragmentLibraryBinding
    private val viewModel by viewModel<LibraryViewModel>()
    /**
     * Built on first use and reused after that, so every article and trick screen it creates
     * carries the "library_tab" source.
     */
    private val tabScreen by lazy {
        createTabScreen()
    }
    private val sharePromptState by inject<SharePromptState>()

    /**
     * The screen is read from the arguments on every access rather than cached, so a later read
     * sees the copy that clearPendingScreen writes back.
     */
    private val screen: LibraryScreen
        get() {
            val args = arguments
            val libraryScreen: LibraryScreen? = if (args != null) {
                // The typed getParcelable overload exists only from API 33
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", LibraryScreen::class.java)
                } else {
                    // Before API 33 the untyped getter is cast with as?, so a value of another
                    // type becomes null rather than throwing a ClassCastException.
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? LibraryScreen
                }
            } else {
                null
            }
            // Missing arguments, or a value that is not a LibraryScreen, throw a
            // NullPointerException here, so the fragment must be created with one stored under
            // "SCREEN_KEY".
            return libraryScreen!!
        }

    override fun openArticle(article: Article) {
        // When the fragment is detached, activity is null and the tap is dropped without a screen
        // being opened.
        activity?.openScreen(tabScreen.createArticleScreen(article, screen.tag))
    }

    override fun openCategory(category: TrickCategory) {
        // The shortcut handlers also go through this method, so a shortcut tap records both its
        // own shortcut event and this show-all event.
        viewModel.trackShowAllTapped(category.id)
        showTrickList(category, null)
    }

    override fun openCatalog() {
        viewModel.trackShowAllProductCategoriesTapped()
        activity?.openScreen(CatalogCategoryListScreen(screen.tag))
    }

    override fun openSubscription() {
        viewModel.trackSubscriptionPromotionTapped()
        activity?.openScreen(SubscriptionLandingScreen.forNormalFlow(source = "library_tab", fragmentReturnTag = screen.tag))
    }

    override fun openTrick(trick: TrickItem) {
        viewModel.trackTrickTapped(trick.contentId)
        // The library screen's tag is used as both the return tag and the parent return tag, so
        // leaving trick details returns to this tab.
        activity?.openScreen(
            tabScreen.createTrickDetailsScreen(
                session = TrickDetailsPlan.LibraryPlan(trickItem = trick),
                fragmentReturnTag = screen.tag,
                fragmentParentReturnTag = screen.tag
            )
        )
    }

    override fun openProductCategory(category: ProductCatalogCategory) {
        activity?.openScreen(CatalogCategoryScreen(screen.tag, category))
    }

    override fun openCoursesList() {
        activity?.openScreen(CoursesListScreen.forDashboard("library_tab"))
    }

    override fun openCourse(
        courseId: String,
        courseColorHex: String
    ) {
        activity?.openScreen(CourseOverviewScreen.createCondensed(courseId, courseColorHex, "library_tab"))
    }

    private fun showArticleList(categories: List<Article.Category>) {
        // Each category becomes one filter. An empty list opens the article list with no filters
        // at all.
        val filterSettings = categories.map { FilterSetting.Category(it) }
        activity?.openScreen(ArticleListScreen(filterSettings))
    }

    private fun showTrickList(category: TrickCategory, preselectedTagId: String?) {
        activity?.openScreen(TrickListScreen(category, preselectedTagId))
    }

    private fun handleDestination(destination: LibraryDestination) {
        // Deep-link destinations are opened with the source "deeplink". The TrickList case passes
        // the destination's tag on as the preselected tag id.
        when (destination) {
            is LibraryDestination.Article -> {
                val articleScreen = tabScreen.createArticleTransitionScreen(
                    articleId = destination.articleId,
                    source = "deeplink",
                    fragmentReturnTag = screen.tag
                )
                activity?.openScreen(articleScreen)
            }

            is LibraryDestination.ArticleList -> activity?.openScreen(ArticleListScreen.forTag(destination.tag))

            is LibraryDestination.Trick -> {
                val trickScreen = tabScreen.createTrickTransitionScreen(
                    trickId = destination.trickId,
                    source = "deeplink",
                    fragmentReturnTag = screen.tag,
                    fragmentParentReturnTag = screen.tag
                )
                activity?.openScreen(trickScreen)
            }

            is LibraryDestination.TrickList -> showTrickList(
                TrickCategory.findByCategoryId(destination.category),
                destination.tag
            )

            is LibraryDestination.Workout -> activity?.openScreen(DailyWorkoutOverviewScreen(screen.tag))
        }
    }

    private fun consumePendingDestination() {
        // A null destination means there is nothing pending, for example after an earlier pass has
        // already cleared it.
        screen.destination?.let { destination ->
            handleDestination(destination)
            // The destination is cleared after it has been handled. Without this, rebuilding the
            // view, for example on return from the back stack, would open the same deep link
            // again.
            clearPendingScreen()
        }
    }

    private fun clearPendingScreen() {
        // Writes the screen back into the same arguments key with a null destination, so later
        // reads of screen no longer see it.
        arguments?.putParcelable("SCREEN_KEY", screen.withDestination(null))
    }

    fun openDailyWorkout() {
        activity?.openScreen(DailyWorkoutOverviewScreen(screen.tag))
    }

    override fun openDailyWorkoutInfo() {
        activity?.openScreen(DailyWorkoutInfoScreen("library_tab"))
    }

    override fun onDailyWorkoutStarted() {
        viewModel.trackWorkoutAccessed()
        openDailyWorkout()
    }

    /**
     * The View parameter lets this method be passed to setOnClickListener as a function reference,
     * as the other shortcut handlers are.
     */
    private fun onCoursesClick(view: View) {
        viewModel.trackCoursesShortcutTapped()
        activity?.openScreen(CoursesListScreen.forDashboard("library_shortcut"))
    }

    private fun onTrickCategoryClick(view: View) {
        viewModel.trackTrickShortcutTapped()
        openCategory(TrickCategory.TRICK_CATEGORY_ID)
    }

    private fun onWorkoutClick(view: View) {
        viewModel.trackWorkoutShortcutTapped()
        openDailyWorkout()
    }

    private fun onGameCategoryClick(view: View) {
        viewModel.trackGamesShortcutTapped()
        openCategory(TrickCategory.GAME_CATEGORY_ID)
    }

    private fun onArticleClick(view: View) {
        viewModel.trackArticlesShortcutTapped()
        showArticleList(listOf(Article.Category.ARTICLE))
    }

    private fun onSupplyArticlesClick(view: View) {
        viewModel.trackSupplyArticlesShortcutTapped()
        showArticleList(listOf(Article.Category.SUPPLY_ARTICLES))
    }

    private fun onCatalogClick(view: View) {
        // Opens the same screen as openCatalog but records a different tracking event, so the
        // shortcut and the show-all link are counted apart.
        viewModel.trackEventOpen()
        activity?.openScreen(CatalogCategoryListScreen(screen.tag))
    }

    private fun onSearchClick(view: View) {
        activity?.openScreen(LibrarySearchScreen())
    }

    override fun onCategoriesSelected(categories: List<Article.Category>) {
        viewModel.trackArticleCategories(categories)
        showArticleList(categories)
    }

    /**
     * Only workout-unlock results arrive here. The dialog gets the screen's tag so it can return
     * to this tab.
     */
    private fun onWorkoutUnlocked(dailyWorkoutUnlockEvent: ActionResults.WorkoutUnlockedResult) {
        activity?.showDialogScreen(
            DailyWorkoutUnlockedScreen(
                dogId = dailyWorkoutUnlockEvent.userId,
                returnTag = screen.tag
            )
        )
    }

    private fun onError(throwable: Throwable) {
        activity?.showError(throwable)
    }

    private fun createTabScreen(): ContentScreenFactory {
        return ContentScreenFactory("library_tab")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLibraryBinding.inflate(inflater, container, false)
        // Gives the layout this fragment as its LibraryNavigation handler, so bound items can call
        // its open methods directly.
        binding.fragment = this
        binding.viewModel = viewModel
        // Ties the layout's data binding to the view's lifecycle, so its updates stop when the
        // view is destroyed, even while the fragment stays alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? RecordingHost)?.onScreenCreated()
        // The seven shortcut slots are mapped by position: courses, tricks, workout, games,
        // articles, supply articles and catalog.
        binding.shortcutsLayout.optionOne.root.setOnClickListener(::onCoursesClick)
        binding.shortcutsLayout.optionTwo.root.setOnClickListener(::onTrickCategoryClick)
        binding.shortcutsLayout.optionThree.root.setOnClickListener(::onWorkoutClick)
        binding.shortcutsLayout.optionFour.root.setOnClickListener(::onGameCategoryClick)
        binding.shortcutsLayout.optionFive.root.setOnClickListener(::onArticleClick)
        binding.shortcutsLayout.optionSix.root.setOnClickListener(::onSupplyArticlesClick)
        binding.shortcutsLayout.optionSeven.root.setOnClickListener(::onCatalogClick)
        binding.searchButton.setOnClickListener(::onSearchClick)
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and are
        // not added twice when it is rebuilt.
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            onWorkoutUnlocked(it)
        }
        viewModel.onError.observe(viewLifecycleOwner, ::onError)
        // Runs after the listeners and observers are set, so any deep link is opened before the
        // list begins to load.
        consumePendingDestination()
        viewModel.loadList()
        // Checked each time the view is created. The prompt is shown whenever SharePromptState
        // says it should be.
        if (sharePromptState.shouldShowSharePopup()) {
            activity?.showSharePrompt(SharePromptScreen(SharePromptSource.LIBRARY))
        }
    }
}
