/*
 * Shows a filtered list of library articles. The fragment reads its ArticleListScreen from the
 * arguments and passes that screen's filter settings to the view model as a creation parameter. It
 * binds the view model, and itself as the listener for tag and article clicks, to the layout.
 * onCreateView must run before onViewCreated. onViewCreated wires the toolbar back button, may
 * show the share prompt, and starts loading the list. Selecting an article records it through the
 * view model, then opens an article screen built by the factory.
 */
package app.dogo.com.dogo_android.library.articles

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showSharePrompt
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory
import app.dogo.screens.SharePromptScreen
import app.dogo.databinding.FragmentLibraryArticleListBinding
import host.RecordingHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import shareprompt.SharePromptSource
import shareprompt.SharePromptState

class ArticleListFragment : Fragment(), ArticleListListener {
    /**
     * The view model is created on first access, so the SCREEN_KEY argument must already be
     * present by then.
     */
    private val viewModel: ArticleListViewModel by viewModel {
        parametersOf(screen.filterSettings)
    }

    private val screenKey: ContentScreenFactory by lazy { ContentScreenFactory("article_list") }
    private val policy: SharePromptState by inject()

    // The screen is passed in the fragment arguments under "SCREEN_KEY".
    private val screen: ArticleListScreen
        get() {
            val arguments = arguments
            val appScreen = if (arguments == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", ArticleListScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("SCREEN_KEY") as? ArticleListScreen
            }
            // A missing arguments bundle, a missing entry, or a value of another type all arrive
            // here as null and throw a NullPointerException.
            return appScreen!!
        }

    private lateinit var binding: FragmentLibraryArticleListBinding

    override fun onTagSelected(tagId: String) {
        viewModel.selectTag(tagId = tagId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLibraryArticleListBinding.inflate(inflater, container, false)
        binding.setArticleState(viewModel)
        // The fragment is bound as list state so that tag and article clicks in the layout call
        // back into it.
        binding.setListState(this)
        // Using the view lifecycle means bound observable data updates the layout only while this
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? RecordingHost)?.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? RecordingHost)?.onScreenCreated()

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // The check runs on every view creation, including when the screen comes back from the
        // back stack.
        if (policy.shouldShowSharePopup()) {
            activity?.showSharePrompt(SharePromptScreen(SharePromptSource.ARTICLE_LIST))
        }

        // The list is reloaded each time the view is created.
        viewModel.loadList()
    }

    override fun onArticleSelected(article: Article) {
        viewModel.trackArticleOpened(articleId = article.articleId)
        // This screen's tag is passed as the return tag of the new article screen.
        val newScreen = screenKey.createArticleScreen(
            article = article,
            fragmentReturnTag = screen.tag,
        )
        activity?.openScreen(newScreen)
    }
}
