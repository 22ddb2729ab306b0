/*
 * Shows a progress bar while the view model fetches one article, then hands off to the article
 * screen once it loads, or shows an error dialog offering retry or back. The screen object read
 * from the fragment arguments drives everything: its articleId becomes the view model's parameter,
 * while its source and fragmentReturnTag are used to build the follow-up screen. The Compose
 * content observes articleState and reacts to each state as it arrives.
 */
package app.dogo.com.dogo_android.library.articles.transition

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.compose.CircularMediumProgressBar
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.util.extensionfunction.showGenericErrorDialogWithRetry
import app.dogo.com.dogo_android.util.extensionfunction.startScreen
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory
import ui.createComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.UiState

class ArticleTransitionFragment : Fragment() {
    /**
     * The view model is resolved on first access, which happens inside onCreateView, so the
     * arguments must already be set by then.
     */
    private val viewModel by viewModel<ArticleTransitionViewModel>(parameters = ::createViewModelParams)
    /**
     * Created once, on first navigation, from the source carried by the screen argument.
     */
    private val propertyBundle by lazy {
        ContentScreenFactory(screen.source)
    }
    /**
     * Re-read from the arguments on every access; the final !! throws if the arguments are missing
     * or do not hold an ArticleTransitionScreen under "SCREEN_KEY".
     */
    private val screen: ArticleTransitionScreen
        get() {
            val arguments = arguments
            val screen: ArticleTransitionScreen? =
                if (arguments == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The typed getParcelable overload only exists from API 33 on
                    arguments.getParcelable("SCREEN_KEY", ArticleTransitionScreen::class.java)
                } else {
                    // On older APIs the value is fetched untyped and safe-cast, so a value of
                    // another type yields null and then fails at the !! below.
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? ArticleTransitionScreen
                }
            return screen!!
        }

    private fun createViewModelParams() =
        parametersOf(
            ArticleTransitionViewModel.PropertyBundle(
                articleId = screen.articleId,
            ),
        )

    private fun navigateToArticle(article: Article) {
        val articleScreen = propertyBundle.createArticleScreen(article, screen.fragmentReturnTag)
        activity?.startScreen(articleScreen)
    }

    private fun onRetry() {
        viewModel.loadArticle()
    }

    private fun onBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView? =
        createComposeView {
            AppTheme {
                // collectAsState recomposes this block on every new state value.
                val articleState = viewModel.articleState.collectAsState().value
                when (articleState) {
                    is UiState.Error -> showGenericErrorDialogWithRetry(articleState.throwable, ::onRetry, ::onBack)
                    is UiState.Idle -> {}
                    is UiState.Loading -> CircularMediumProgressBar()
                    is UiState.Success -> LaunchedEffect(articleState.data) { navigateToArticle(articleState.data) }
                }
            }
        }
}
