/*
 * Shows product catalog categories in a grid with pull-to-refresh, driven by the view model's
 * categoriesState flow. ScreenContent collects that state and shows the refresh indicator while it
 * is Loading. It draws the grid only for Result, and pulling down asks the view model to refresh.
 * Tapping a category navigates to a category screen built from the screen key that was stored in
 * the fragment arguments under "SCREEN_KEY", so that navigation needs those arguments to be set.
 */
package catalog.category.list

import android.os.Build
import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.CatalogCategoryViewModel
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.ui.components.CatalogCategoryListContent
import app.dogo.com.dogo_android.compose.toolbars.centeredDogoTopBar
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import app.dogo.resources.ResourceIds2
import catalog.CategoriesState
import categorystate.CategoryListState
import fragment.base.BaseFragment
import catalogcategory.CatalogCategoryScreen
import res.StringResources
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogCategoryListFragment : BaseFragment() {
    override val hasBackButton: Boolean = true

    private val navigator: FragmentNavigator by NavigatorDelegate()
    /**
     * Obtained from Koin and scoped to this fragment.
     */
    private val viewModel: CatalogCategoryViewModel by viewModel()

    companion object

    /**
     * Uses the typed getParcelable on API 33 and newer, and the deprecated untyped call with a
     * safe cast before that. The final cast throws if the arguments are missing or hold no such
     * key.
     */
    private fun getScreenKey() =
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", CatalogCategoryKey::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("SCREEN_KEY") as? CatalogCategoryKey
            }
        } as CatalogCategoryKey

    private fun navigateBack() {
        navigator.finish()
    }

    private fun navigateToCategory(category: ProductCatalogCategory) {
        // The new screen receives the tag of this screen's key together with the chosen category.
        navigator.navigate(CatalogCategoryScreen(getScreenKey().tag, category))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        // Starts as Failure, so nothing is drawn and no refresh indicator shows until the flow
        // emits its first value.
        val categoriesState by viewModel.categoriesState.collectAsState(
            initial = CategoriesState.Failure,
        )
        // This one grid state goes both to the top bar's scrollBehavior and to the grid, so both
        // work from the same scroll position.
        val gridState: LazyGridState =
            rememberLazyGridState()
        val pullToRefreshState = rememberPullToRefreshState()

        Scaffold(
            topBar = {
                centeredDogoTopBar(
                    title = StringResources.loadString(ResourceIds2.catalogCategoriesTitle),
                    onBackClick = { navigateBack() },
                    scrollBehavior = gridState,
                )
            },
        ) { contentPadding ->
            PullToRefreshBox(
                isRefreshing = categoriesState == CategoriesState.Loading,
                onRefresh = { viewModel.refresh() },
                modifier = Modifier.fillMaxSize(),
                state = pullToRefreshState,
            ) {
                // Failure and Loading draw no content. Only Result shows the grid, with the
                // Scaffold's content padding passed down to it.
                when (val state = categoriesState) {
                    CategoriesState.Failure -> Unit
                    CategoriesState.Loading -> Unit
                    is CategoriesState.Result ->
                        CatalogCategoryListContent(
                            categories = state.categories,
                            gridState = gridState,
                            contentPadding = contentPadding,
                            onCategoryClick = ::navigateToCategory,
                        )
                }
            }
        }
    }
}
