/*
 * Renders a category picker: a top bar with a back action sits above a three-column grid, and in
 * that grid each category gets a sticky title header followed by cards for its event types. User
 * actions leave only through the onEvent callback, as a back event or as a selection event that
 * carries the tapped type. Test tags exposed as resource ids let UI tests find both the screen and
 * its loaded grid.
 */
package calendar.categories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.CalendarTopBar
import app.ui.sizes.getDimensions
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.UICategory
import events.CategoryListEvent
import androidx.compose.ui.res.stringResource

@Composable
internal fun CategoryListContent(
    categories: List<UICategory>,
    titleId: Int,
    onEvent: (CategoryListEvent) -> Unit,
) {
    // Remembered so the scroll position survives recomposition of this content.
    val gridState = rememberLazyGridState()

    Column(
        modifier =
            Modifier
                .background(AppColors.cream)
                .semantics(mergeDescendants = false) {
                    // Exposes the test tag below as a resource id, so instrumentation tests
                    // outside Compose can find the screen.
                    testTagsAsResourceId = true
                }.testTag("screen_category_list"),
    ) {
        CalendarTopBar(
            title = stringResource(titleId),
            containerColor = AppColors.cream,
            onBackClicked = { onEvent(CategoryListEvent.BackClicked) },
        )

        // Fixed three columns, and the full-width sticky header starts each category on a new
        // line, so a category with five types fills one row of three and then one row of two.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier =
                Modifier
                    .background(AppColors.cream)
                    .semantics(mergeDescendants = false) {
                        testTagsAsResourceId = true
                    }.testTag("screen_category_list_loaded")
                    .fillMaxSize(),
            state = gridState,
            contentPadding =
                PaddingValues(
                    start = MaterialTheme.getDimensions().screenPadding,
                    end = MaterialTheme.getDimensions().screenPadding,
                    bottom = MaterialTheme.getDimensions().screenPadding,
                ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().gridSpacing),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().gridSpacing),
        ) {
            populateGrid(categories, onEvent)
        }
    }
}

/**
 * Emits one header and then one item per type for each category, in list order. Category ids must
 * not repeat, and type ids must not repeat across all categories, because lazy keys must be
 * unique; the prefixes keep a category and a type with the same id apart.
 */
private fun LazyGridScope.populateGrid(
    categories: List<UICategory>,
    onEvent: (CategoryListEvent) -> Unit,
) {
    categories.forEach { category ->
        stickyHeader(key = "header_${category.id}") {
            // The cream background keeps scrolled cards from showing through the pinned header.
            Column(
                modifier =
                    Modifier
                        .background(AppColors.cream)
                        .fillMaxWidth(),
            ) {
                Text(
                    text = category.title,
                    color = AppColors.midBlue,
                    style = AppTextStyles.heading.withHeavierFontWeight(),
                )
            }
        }

        category.types.forEach { type ->
            item(key = "item_${type.id}") {
                // The click reports the whole type, not just its id, inside the selection event.
                EventTypeCard(eventType = type, onClick = { onEvent(CategoryListEvent.TypeSelected(userEventType = type)) })
            }
        }
    }
}
