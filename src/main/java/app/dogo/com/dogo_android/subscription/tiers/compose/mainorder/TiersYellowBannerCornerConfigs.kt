/*
 * Keeps a shared corner shape for the tier banners.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object TiersYellowBannerCornerConfigs {
    /**
     * Only the bottom corners are rounded, 12dp each; the top corners stay square.
     */
    val inner = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
}
