/*
 * Renders a screen that lists calendar event types grouped by category, with a top bar above a
 * three-column lazy grid. Each category's title is a sticky header, and that category's types
 * follow it as cards. All user input goes out through the single onEvent callback: back emits
 * CalendarClickAction.Idle and a card emits EventTypeClicked for its type. The title is a string
 * resource id, resolved to text through StringResources.
 */
package calendar.categories.ui

import androidx.annotation.StringRes
import app.dogo.resources.StringResources
import app.dogo.com.dogo_android.compose.ComposeDefaults
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.DogoTextStyles
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.CalendarTopBar
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.UICategory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import calendarEvents.CalendarClickAction
import theme.spacing

@Composable
fun CategoryListContent(
    categories: List<UICategory>,
    @StringRes title: Int,
    onEvent: (CalendarClickAction) -> Unit,
) {
    // The grid's scroll state is remembered here, so the scroll position is kept when the screen
    // recomposes.
    val lazyGridState = rememberLazyGridState()

    Column(
        modifier = Modifier
            .background(DogoColors.backgroundColor())
            .semantics {
            // Makes the screen a traversal group, so accessibility services read its children
            // together before moving on to anything outside it.
            isTraversalGroup = true
        }
            .testTag("screen_category_list"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Back does not navigate here. It only reports CalendarClickAction.Idle, and the caller
        // decides what happens next.
        CalendarTopBar(
            title = StringResources.get(title),
            containerColor = DogoColors.backgroundColor(),
            onBackClicked = { onEvent.invoke(CalendarClickAction.Idle) },
        )

        // Fixed(3) puts three cards in each row whatever the width. Top padding is zero, so the
        // first header sits right under the top bar.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .background(DogoColors.backgroundColor())
                .semantics {
                    isTraversalGroup = true
                }
                .testTag("screen_category_list_loaded")
                .fillMaxSize(),
            state = lazyGridState,
            contentPadding = PaddingValues(
                start = MaterialTheme.spacing.contentPadding,
                top = 0.dp,
                end = MaterialTheme.spacing.contentPadding,
                bottom = MaterialTheme.spacing.contentPadding
            ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.itemSpacing),
        ) {
            // Every grid key must be unique, and Compose throws on duplicates. The header and item
            // prefixes keep the two kinds of key apart. Category ids must still be distinct, and a
            // type id must not appear in more than one category. An empty list draws an empty
            // grid, and a category with no types draws only its header.
            categories.forEach { category ->
                // 1. Draw the Header
                stickyHeader(key = "header_${category.id}") {
                    // The opaque background stops cards that scroll beneath the pinned header from
                    // showing through it.
                    Column(
                        modifier = Modifier
                            .background(DogoColors.backgroundColor())
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The header text is centred by the surrounding column and takes its look
                        // from the shared header style.
                        Text(
                            category.title,
                            color = DogoColors.textColor(),
                            style = DogoTextStyles.textStyle(ComposeDefaults.headerStyle())
                        )
                    }
                }

                // 2. Draw the Items
                category.types.forEach { type ->
                    item(key = "item_${type.id}") {
                        // Each click lambda captures its own type, so onEvent receives the exact
                        // type that was tapped.
                        EventTypeCard(
                            eventType = type,
                            onClick = { onEvent.invoke(CalendarClickAction.EventTypeClicked(type)) }
                        )
                    }
                }
            }
        }
    }
}
