/*
 * Shared corner shapes: the tier and banner shapes use a 20dp radius, while plan cells use a
 * tighter 12dp.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object TierScreenCellShapes {
    val tier = RoundedCornerShape(20.dp)
    val banner = RoundedCornerShape(20.dp)
    val plan = RoundedCornerShape(12.dp)
}
