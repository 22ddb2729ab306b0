/*
 * Holds the layout settings for a promo dog image, its badge and the plan card below it, as
 * returned by promoImageConfig.
 */
package app.dogo.com.dogo_android.subscription.lifetime.compose

import resources.Drawables
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every field has a default, so a caller sets only what differs. For example, BlackFriday2026
 * moves badgeOffsetY from -40.dp to 36.dp and dogImageEndPadding from 120.dp to 0.dp, while unset
 * nullable fields stay null.
 */
internal data class PromoImageWithPlanConfig(
    val badgeOffsetX: Dp = 0.dp,
    val badgeOffsetY: Dp = (-40).dp,
    val badgeSize: Dp = 120.dp,
    val badgeImageRes: Int = Drawables.defaultPromoBadge,
    val badgeContentColor: Color? = null,
    val dogImageRes: Int = Drawables.defaultPromoDog,
    val dogImageHeight: Dp = 250.dp,
    val dogImageEndPadding: Dp = 120.dp,
    val dogImageOffsetX: Dp = 0.dp,
    val dogImageContentScale: ContentScale = ContentScale.Fit,
    val dogImageAlignment: Alignment = Alignment.Center,
    val shouldMakeDiscountNegative: Boolean = false,
    val isBadgeAnchoredToImage: Boolean = false,
    val imageToPlanGap: Dp = 0.dp,
    val planHeaderSubLabelRes: Int? = null,
    val isPricePerPeriodVisible: Boolean = true,
)
