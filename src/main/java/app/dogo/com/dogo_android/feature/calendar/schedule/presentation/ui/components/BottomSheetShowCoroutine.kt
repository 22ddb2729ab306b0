/*
 * Suspends until the given Material 3 sheet state has finished showing its bottom sheet, so it
 * must be called from a coroutine.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun BottomSheetShowCoroutine(bottomSheetState: SheetState) {
    bottomSheetState.show()
}
