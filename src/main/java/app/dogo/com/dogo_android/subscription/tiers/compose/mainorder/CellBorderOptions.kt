/*
 * Border settings for a cell: optional color resource ids for the selected and plain states, plus
 * a required shape.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable

@Immutable
data class CellBorderOptions(
    val selectedBorderColorRes: Int? = null,
    val borderColorRes: Int? = null,
    val borderShape: RoundedCornerShape,
)
