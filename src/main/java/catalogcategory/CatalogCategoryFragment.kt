/*
 * Shows one catalog category as a Compose screen. It reads a CatalogCategoryScreen from the
 * fragment arguments and builds the Koin view model from that screen's category. It then collects
 * the view model's state into a scaffold with a top bar and pull-to-refresh. Loading shows only
 * the refresh indicator, Error navigates back, and Success lists the category's brand pages.
 * Tapping a brand opens a TelsaLinPageScreen.
 */
package catalogcategory

import android.os.Build
import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.toolbars.DefaultCenteredDogoTopBar
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.CatalogCategoryViewModel
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.ui.CatalogCategoryScreen
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.ui.components.CatalogCategoryContent
import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import base.BaseComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R
import states.CatalogCategoryState
import telsalin.TelsaLinPageScreen

class CatalogCategoryFragment : BaseComposeFragment() {

    override val isToolbarVisible: Boolean = true

    private val navigator: FragmentNavigator by ScreenNavigatorDelegate()

    /**
     * The factory lambda runs lazily on first access to viewModel, so the screen arguments must
     * already be set by then.
     */
    private val viewModel: CatalogCategoryViewModel by viewModel {
        parametersOf(CatalogCategoryViewModel.PropertyBundle(screen.category))
    }

    /**
     * Recomputed on every access rather than cached, so each read parses the arguments bundle
     * again.
     */
    private val screen: CatalogCategoryScreen
        get() {
            val appScreen: AppScreen? = arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", CatalogCategoryScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? CatalogCategoryScreen
                }
            }
            // Throws NullPointerException when the arguments are null, the key is absent or,
            // before API 33, the stored parcel is not a CatalogCategoryScreen.
            return appScreen!! as CatalogCategoryScreen
        }

    private fun onBackClicked() {
        navigator.goBack()
    }

    private fun onBrandClicked(brandPage: ProductBrandPage) {
        // The current screen's tag is carried forward to the brand page screen together with the
        // clicked brand.
        navigator.navigateTo(TelsaLinPageScreen(screen.tag, brandPage))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        // Starting from Loading keeps the refresh indicator visible until the view model emits its
        // first state.
        val state by viewModel.state.collectAsState(initial = CatalogCategoryState.Loading)
        // The same list state is shared by the top bar and the content list, so the bar can react
        // to list scrolling.
        val lazyListState = rememberLazyListState()
        val pullToRefreshState = rememberPullToRefreshState()

        // A pull calls reload, and the indicator is tied to state equal to Loading, so it spins
        // until the view model leaves Loading.
        Scaffold(
            topBar = {
                DefaultCenteredDogoTopBar(
                    title = stringResource(R.string.catalog_category_title),
                    scrollState = lazyListState,
                    onNavClick = ::onBackClicked,
                )
            },
        ) { paddingValues ->
            PullToRefreshBox(
                isRefreshing = state == CatalogCategoryState.Loading,
                onRefresh = { viewModel.reload() },
                modifier = Modifier.fillMaxHeight(),
                state = pullToRefreshState,
            ) {
                // Copied into a local val so the smart cast to Success works on the delegated
                // state.
                when (val currentState = state) {
                    // Error renders nothing and leaves the screen once, from an effect.
                    CatalogCategoryState.Error -> LaunchedEffect(Unit) { onBackClicked() }
                    // Nothing is drawn here; the pull-to-refresh indicator is the only loading
                    // feedback.
                    CatalogCategoryState.Loading -> Unit
                    is CatalogCategoryState.Success -> {
                        val category = currentState.category
                        val brands = currentState.brandPages
                        CatalogCategoryContent(
                            category = category,
                            brands = brands,
                            paddingValues = paddingValues,
                            listState = lazyListState,
                            onBrandPageClicked = ::onBrandClicked
                        )
                    }
                }

            }
        }
    }
}
