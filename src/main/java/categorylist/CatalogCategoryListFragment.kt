/*
 * Shows the product catalog's categories in a grid inside a pull-to-refresh box and opens a
 * category page when one is tapped. The view model's state drives the content. Loading shows the
 * refresh indicator, Loaded draws the grid, and Error navigates back. The grid's scroll state is
 * shared with the top bar. Navigation goes through a delegated navigator, and opening a category
 * reads the screen parcelable from the fragment arguments.
 */
package categorylist

import android.os.Build
import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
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
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.CatalogCategoryListViewModel
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.ui.CatalogCategoryListScreen
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.ui.components.CatalogCategoryListContent
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.ui.CatalogCategoryScreen
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import base.BaseComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds
import categoryliststate.CatalogCategoryListState

class CatalogCategoryListFragment : BaseComposeFragment() {

  private val viewModel: CatalogCategoryListViewModel by viewModel()

  private val navigator: FragmentNavigator by ScreenNavigatorDelegate()

  // Screen passed through the fragment arguments.
  private val screen: CatalogCategoryListScreen
    get() {
      val arguments = arguments
      val argumentScreen: CatalogCategoryListScreen? = if (arguments != null) {
        // The typed getParcelable overload exists only from API 33, so older devices take the
        // untyped call and a safe cast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          arguments.getParcelable("SCREEN_KEY", CatalogCategoryListScreen::class.java)
        } else {
          @Suppress("DEPRECATION")
          arguments.getParcelable<Parcelable>("SCREEN_KEY") as? CatalogCategoryListScreen
        }
      } else {
        null
      }
      // Throws if the arguments, the key or the expected type are missing, so the fragment must be
      // created with a CatalogCategoryListScreen under SCREEN_KEY.
      return argumentScreen!!
    }

  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun ScreenContent() {
    // Loading is the initial value until the view model emits, so the refresh indicator shows on
    // first composition.
    val state by viewModel.state.collectAsState(CatalogCategoryListState.Loading)
    val scrollState = rememberLazyGridState()

    val pullToRefreshState = rememberPullToRefreshState()

    Scaffold(
      topBar = {
        val title = stringResource(ResourceIds.catalogCategoryListTitle)
        DefaultCenteredDogoTopBar(
          title = title,
          scrollState = scrollState,
          onNavClick = ::navigateBack,
        )
      },
    ) {
      PullToRefreshBox(
        modifier = Modifier.fillMaxSize(),
        isRefreshing = state == CatalogCategoryListState.Loading,
        state = pullToRefreshState,
        onRefresh = viewModel::reload,
      ) {
        when (val currentState = state) {
          CatalogCategoryListState.Loading -> Unit
          // Reaching Error leaves this screen instead of drawing content.
          CatalogCategoryListState.Error -> LaunchedEffect(Unit) { navigateBack() }
          is CatalogCategoryListState.Loaded -> {
            // The Scaffold's inner padding and the shared grid state are passed down, which lets
            // the top bar react to grid scrolling.
            CatalogCategoryListContent(
              categories = currentState.categories,
              gridState = scrollState,
              padding = it,
              onCategoryClicked = ::openCategory,
            )
          }
        }
      }
    }
  }

  override val isBackButtonShown = true

  private fun navigateBack() {
    navigator.goBack()
  }

  private fun openCategory(category: ProductCatalogCategory) {
    // The screen getter is read on each click, and its tag is passed with the chosen category.
    navigator.navigateTo(CatalogCategoryScreen(screen.tag, category))
  }

  companion object

}
