/*
 * Shows a search screen over library content: the binding gets this fragment as its navigation
 * handler and the view model as its search state, and each text edit is sent to the view model's
 * filter. Several navigation callbacks record a tracking event through the view model before they
 * open the target screen on the host activity. Trick, article, catalog and subscription screens
 * receive this screen's tag, read from the fragment arguments. The list is reloaded on each
 * resume. The keyboard is raised on start only when the query is blank, and it is dismissed on
 * stop or after a noticeable scroll.
 */
package app.dogo.com.dogo_android.library.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.courses.overview.CourseOverviewScreen
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.ui.CatalogCategoryListScreen
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.ui.CatalogCategoryScreen
import app.dogo.com.dogo_android.library.LibraryNavigation
import app.dogo.com.dogo_android.library.articles.ArticleListScreen
import app.dogo.com.dogo_android.library.articles.FilterSetting
import app.dogo.com.dogo_android.library.tricks.TrickCategory
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.library.tricks.TrickListScreen
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showSharePrompt
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showKeyboard
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory
import app.dogo.screens.SharePromptScreen
import app.dogo.databinding.FragmentLibrarySearchBinding
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import host.RecordingHost
import shareprompt.SharePromptSource
import shareprompt.SharePromptState

/**
 * Library search screen.
 */
class LibrarySearchFragment : Fragment(), LibraryNavigation {
    /**
     * Assigned in onCreateView. onStart, onStop and the navigation callbacks read it, so they rely
     * on the view having been created first.
     */
    private lateinit var binding: FragmentLibrarySearchBinding
    private val viewModel: LibrarySearchViewModel by viewModel()
    /**
     * Lazily built with the "library_tab" source. Only openTrick and openArticle use it to build
     * their target screens.
     */
    private val trackingSource by lazy { ContentScreenFactory("library_tab") }

    private val sharePromptFlag by inject<SharePromptState>()

    /**
     * Reads the LibrarySearchScreen stored under "SCREEN_KEY". If the arguments are missing or
     * hold another type, the `!!` or the cast throws, so any navigation method that reads
     * screen.tag requires the fragment to have been created with that argument.
     */
    private val screen: LibrarySearchScreen
        get() {
            val argumentScreen: AppScreen? =
                arguments?.let {
                    // From API 33 the typed getParcelable overload is used. Older versions use the
                    // untyped call followed by a safe cast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("SCREEN_KEY", LibrarySearchScreen::class.java)
                    } else {
                        it.getParcelable<Parcelable>("SCREEN_KEY") as? LibrarySearchScreen
                    }
                }
            return argumentScreen!! as LibrarySearchScreen
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLibrarySearchBinding.inflate(inflater, container, false)
        // Passes this fragment to the layout as the click and navigation handler, and the view
        // model as the state that the layout binds to.
        binding.setLibraryState(this)
        binding.setSearchState(viewModel)
        // Ties the binding's LiveData observation to the view lifecycle, not the fragment
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? RecordingHost)?.onScreenResumed()
        // Runs on every resume, so coming back from an opened screen reloads the list.
        viewModel.loadList()
    }

    override fun onStart() {
        super.onStart()

        // Returning to a screen that already has a typed query does not pop the keyboard up again.
        if (binding.searchInput.text.isBlank()) {
            showKeyboard(binding.searchInput)
        }
    }

    override fun onStop() {
        super.onStop()

        // Drops the keyboard and focus so they are not left open while another screen covers this
        // one.
        hideKeyboard()
        binding.searchInput.clearFocus()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.error.observe(viewLifecycleOwner) {
            activity?.showErrorDialog(it)
        }

        binding.clearButton.setOnClickListener {
            // Setting the text fires onTextChanged below, which then filters with an empty string.
            binding.searchInput.setText("")
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Only onTextChanged does anything. It passes the full current text to filterLibrary on
        // each change, and null text becomes an empty string.
        binding.searchInput.addTextChangedListener(
            afterTextChanged = {},
            beforeTextChanged = { _, _, _, _ ->
            },
            onTextChanged = { s, _, _, _ ->
                viewModel.filterLibrary(s?.toString() ?: "")
            },
        )

        // Hides the keyboard once the list is scrolled noticeably.
        binding.scrollView.setOnScrollChangeListener {
                _: NestedScrollView,
                _: Int,
                scrollY: Int,
                _: Int,
                oldScrollY: Int,
            ->
            if (abs(scrollY - oldScrollY) > 10) {
                // A jump of more than 10 in either direction counts as a scroll. For example, 105
                // to 120 (a delta of 15) hides the keyboard, while 105 to 108 (a delta of 3) does
                // not.
                hideKeyboard()
                binding.searchInput.clearFocus()
            }
        }

        // Evaluated on each view creation. The prompt opens whenever the injected state reports
        // that it should.
        if (sharePromptFlag.shouldShowSharePopup()) {
            activity?.showSharePrompt(SharePromptScreen(SharePromptSource.LIBRARY))
        }
    }

    override fun openCoursesList() {
        activity?.openScreen(CoursesListScreen.forDashboard(source = "library_tab"))
    }

    override fun openCategory(category: TrickCategory) {
        // Tracking is recorded before navigation, using the category id.
        viewModel.trackCategoryOpened(category.id)
        activity?.openScreen(TrickListScreen(category))
    }

    override fun openTrick(trick: TrickItem) {
        viewModel.trackTrickOpened(trick.contentId)
        // Both the return tag and the parent return tag are set to this search screen's tag.
        val screen =
            trackingSource.createTrickDetailsScreen(
                session = TrickDetailsPlan.LibraryPlan(trick),
                fragmentReturnTag = this.screen.tag,
                fragmentParentReturnTag = this.screen.tag,
            )
        activity?.openScreen(screen)
    }

    override fun openCatalog() {
        viewModel.trackLibraryViewed()
        // Opening the catalog list is tracked as a library view.
        activity?.openScreen(CatalogCategoryListScreen(screen.tag))
    }

    override fun openProductCategory(category: ProductCatalogCategory) {
        activity?.openScreen(CatalogCategoryScreen(screen.tag, category))
    }

    override fun openCourse(
        courseId: String,
        courseColorHex: String,
    ) {
        activity?.openScreen(
            CourseOverviewScreen.createCondensed(
                courseId = courseId,
                courseColorHex = courseColorHex,
                source = "library_tab",
            ),
        )
    }

    override fun openSubscription() {
        viewModel.trackSupplyOpened()
        // Tracked as a supply opening. The landing screen gets the "library_tab" source and this
        // screen's tag.
        activity?.openScreen(SubscriptionLandingScreen.forNormalFlow("library_tab", screen.tag))
    }

    override fun openArticle(article: Article) {
        viewModel.trackArticleOpened(article.articleId)
        val screen =
            trackingSource.createArticleScreen(
                article = article,
                fragmentReturnTag = this.screen.tag
            )
        activity?.openScreen(screen)
    }

    override fun onHeaderClick() {
    }

    override fun onFooterClick() {
    }

    override fun onCategoriesSelected(categories: List<Article.Category>) {
        viewModel.trackCategories(categories)
        // Each selected category becomes one FilterSetting.Category, in the same order, for the
        // article list.
        activity?.openScreen(ArticleListScreen(categories.map { FilterSetting.Category(it) }))
    }
}
