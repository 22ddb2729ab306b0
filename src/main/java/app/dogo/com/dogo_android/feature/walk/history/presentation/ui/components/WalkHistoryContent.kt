/*
 * Renders the walk history screen's three states as lazy columns padded by the theme's screen
 * padding: loaded items, one loading shimmer row, or an error message. The loaded state shows an
 * empty message when there are no items. Otherwise it draws one row per item and turns a row click
 * into an ItemClicked event carrying the item's id and type. Each function scrolls with the
 * LazyListState given by its caller.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import walkhistory.WalkHistoryEvent
import walkhistory.WalkHistoryState
import sizes.getDimensions

@Composable
fun WalkHistoryContent(
    scrollState: LazyListState,
    result: WalkHistoryState.Content,
    onEvent: (WalkHistoryEvent) -> Unit,
): Unit {
  LazyColumn(
      state = scrollState,
      contentPadding = PaddingValues(all = MaterialTheme.getDimensions().screenPadding),
      verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.getDimensions().itemSpacing),
  ) {
    if (result.items.isEmpty()) {
      item(content = WalkHistoryContentSingletons.lambda1)
    } else {
      // Rows are keyed by item id, so Compose keeps each row's state with its item when the list
      // changes. Ids must be unique, since LazyColumn throws on duplicate keys.
      items(result.items, key = { item -> item.id }) { item ->
        WalkHistoryItem(item, { onEvent(WalkHistoryEvent.ItemClicked(item.id, item.typeId)) })
      }
    }
  }
}

@Composable
fun LoadingContent(scrollState: LazyListState): Unit {
  LazyColumn(
      state = scrollState,
      contentPadding = PaddingValues(all = MaterialTheme.getDimensions().screenPadding),
      verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.getDimensions().itemSpacing),
  ) {
    item(content = WalkHistoryContentSingletons.lambda2)
  }
}

@Composable
fun ErrorContent(scrollState: LazyListState): Unit {
  // No spacedBy arrangement is set here, because a single item has no neighbours to space.
  LazyColumn(
      state = scrollState,
      contentPadding = PaddingValues(all = MaterialTheme.getDimensions().screenPadding),
  ) {
    item(content = WalkHistoryContentSingletons.lambda3)
  }
}
