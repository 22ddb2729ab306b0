/*
 * Shows a full-width row that scrolls itself without stopping and repeats the given items forever.
 * A coroutine moves the caller's LazyListState a few pixels on each tick, and the row maps a huge
 * index range back onto the list.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
fun <T: Any?> AutoScrollingLazyRow(
    items: List<T>,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    speed: Float = 2.5f,
    itemContent: @Composable LazyItemScope.(T)->Unit,
) {
    // Keyed on Unit, so it starts once on entry and stops on leaving composition. A later change
    // to speed or lazyListState does not restart it.
    LaunchedEffect(Unit) {
        delay(16)
        while(true) {
            // 2.5 pixels every 16 ms is about 156 pixels per second.
            lazyListState.scrollBy(speed)
            delay(16)
        }
    }


        LazyRow(
            modifier = modifier.fillMaxWidth(),
            state = lazyListState
        ) {
            // Practically endless row that cycles through the given items
            items(Int.MAX_VALUE) { index ->
                val actualIndex = index % items.size
                // With three items, index 7 gives 7 % 3 = 1, the second item. An empty list would
                // divide by zero here.
                itemContent(items[actualIndex])
            }
        }


}
