/*
 * Draws a scrollable column of numeric strings with a label beside it, and keeps the picked number
 * in a PickerState that the caller holds. rememberPickerState keeps one state across
 * recompositions. BottomSheetListPicker opens at a clamped start index, seeds the state with that
 * item whenever items changes, and highlights each row whose number equals the state. Every item
 * must parse as an Int, because toInt is called on each row and on the start item.
 */
package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors

/**
 * The number a list picker column currently shows as picked.
 */
class PickerState {
    /**
     * Holds the number itself, not its index, so rows are matched by value. It is 0 until the
     * picker seeds it.
     */
    var value by mutableIntStateOf(0)
}

/**
 * remember ties one PickerState to this call site for as long as it stays in composition.
 */
@Composable
fun rememberPickerState(): PickerState = remember { PickerState() }

/**
 * One scrollable column of whole numbers with its unit label. It starts on items[index] (the first
 * item when index is -1) and a tap picks an item into state.
 */
@Composable
fun BottomSheetListPicker(
    items: List<String>,
    currentText: String,
    state: PickerState,
    index: Int,
) {
    // Clamps the index into the list. With 5 items, -1 becomes 0 and 9 becomes 4. An empty list
    // gives 0, with no item to seed.
    val start = index.coerceIn(0, (items.size - 1).coerceAtLeast(0))
    // The initial index is used only when the list state is first remembered, so a later change of
    // index does not scroll.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = start)
    // Keyed on items, so a new list re-seeds the state and overwrites a picked value, while
    // recompositions with the same list leave it alone.
    LaunchedEffect(items) { items.getOrNull(start)?.let { state.value = it.toInt() } }
    Row(verticalAlignment = Alignment.CenterVertically) {
        LazyColumn(state = listState, modifier = Modifier.height(150.dp).width(64.dp)) {
            itemsIndexed(items) { _, item ->
                val selected = item.toInt() == state.value
                Text(
                    text = item,
                    color = if (selected) AppColors.butter else AppColors.steelBlue,
                    modifier = Modifier
                        .background(if (selected) AppColors.steelBlue else AppColors.cream)
                        .clickable { state.value = item.toInt() }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
        // currentText is the unit label and is shown as given.
        Text(text = currentText, modifier = Modifier.padding(start = 8.dp))
    }
}
