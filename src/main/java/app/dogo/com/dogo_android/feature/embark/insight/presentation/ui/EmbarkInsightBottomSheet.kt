/*
 * Shows an insight card in a modal bottom sheet that opens fully expanded. The card's close button
 * first animates the sheet away in a coroutine and calls onDismiss after that, while a swipe or
 * outside tap calls onDismiss directly.
 */
package app.dogo.com.dogo_android.feature.embark.insight.presentation.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.dogo.com.dogo_android.compose.AppColors
import embark.insight.EmbarkUnitInsight
import components2.EmbarkInsightPopupCard
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmbarkInsightBottomSheet(
    insight: EmbarkUnitInsight,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppColors.white,
    ) {
        EmbarkInsightPopupCard(
            insight = insight,
            onClose = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // onDismiss runs only if the sheet is no longer visible once the hide job
                    // completes, so a hide that ends early leaves the sheet shown.
                    if (!sheetState.isVisible) onDismiss()
                }
            },
        )
    }
}
