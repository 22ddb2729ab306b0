package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors

/**
 * Copy of this cell style whose selected colour scheme uses the deepTeal border colour,
 * with a 3 dp border width.
 */
internal fun PlanCellData.Style.CellStyle.withBlackFriday2026SelectedBorder(): PlanCellData.Style.CellStyle =
    copy(
        selectedColorScheme = selectedColorScheme.copy(
            borderColor = AppColors.deepTeal
        ),
        cardStrokeWidth = 3.dp
    )
