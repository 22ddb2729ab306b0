/*
 * Stacks a promotional image, a discount badge and a read-only plan cell in one Box, with the plan
 * pinned to the bottom. The plan's measured height is written to remembered state, and the image's
 * bottom padding is computed from it so the image sits above the plan after the next composition.
 * The badge reads its text from the unmodified plan header. The plan cell gets a header with an
 * optional replacement sub-label, and its per-period price is dropped unless the config shows it.
 */
package app.dogo.com.dogo_android.subscription.lifetime.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.TierSinglePlan
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.unwrap
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData
import promo.components.ImageBadge
import kotlin.text.substringBefore
import androidx.compose.ui.res.painterResource

@Composable
internal fun PromoImageWithPlan(
    modifier: Modifier = Modifier,
    data: PlanCellData,
    config: PromoImageWithPlanConfig,
) {
    // Starts at 0, so on the first frame the image is padded only by the gap until onSizeChanged
    // reports the plan height.
    val planHeightPx = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // Divides pixels by density, e.g. 300 px at density 2.0 gives 150.dp.
    val planHeightDp =
        (planHeightPx.intValue / density.density).dp.coerceAtLeast(0.dp)
    // The sub-header is replaced only when a sub-label resource is set and a header exists;
    // otherwise the header stays as it is, null included.
    val badgeSubText = config.planHeaderSubLabelRes?.let { data.content.header?.copy(subHeaderText = PlanCellData.TextWrapper.from(it)) }
        ?: data.content.header
    val staticPricePerPeriod = data.content.pricePerPeriod
    // The price line survives only when the data has one and the config shows it; in both branches
    // the header becomes badgeSubText.
    val planData = if (staticPricePerPeriod != null && config.isPricePerPeriodVisible) {
        data.copy(
            content = data.content.copy(
                pricePerPeriod = staticPricePerPeriod,
                header = badgeSubText,
            ),
        )
    } else {
        data.copy(
            content = data.content.copy(pricePerPeriod = null, header = badgeSubText),
        )
    }
    // Keeps the image above the plan, which is measured after layout
    val imageBottomPadding = planHeightDp + config.imageToPlanGap
    val promoModifier =
        Modifier
            .padding(end = config.dogImageEndPadding, bottom = imageBottomPadding)
            .offset(x = config.dogImageOffsetX)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // When anchored, the badge sits inside the image's box, is offset from its top-start, and
        // is drawn over the image. Otherwise it aligns to the outer top-end and is drawn first, so
        // the image paints over it where they overlap.
        if (config.isBadgeAnchoredToImage) {
            Box(
                modifier = promoModifier.align(config.dogImageAlignment),
                contentAlignment = Alignment.TopStart,
            ) {
                PromoImage(config = config)
                DiscountBadge(data = data, config = config, modifier = Modifier.align(Alignment.TopStart).offset(x = config.badgeOffsetX, y = config.badgeOffsetY))
            }
        } else {
            DiscountBadge(data = data, config = config, modifier = Modifier.align(Alignment.TopEnd).offset(x = config.badgeOffsetX, y = config.badgeOffsetY))
            PromoImage(config = config, modifier = promoModifier.align(config.dogImageAlignment))
        }

        TierSinglePlan(
            cellData = planData,
            onSelect = { _, _ -> },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .onSizeChanged { planHeightPx.intValue = it.height },
        )
    }
}

@Composable
private fun PromoImage(
    config: PromoImageWithPlanConfig,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(config.dogImageRes),
        contentDescription = null,
        modifier = modifier.height(config.dogImageHeight),
        contentScale = config.dogImageContentScale,
    )
}

@Composable
private fun DiscountBadge(
    data: PlanCellData,
    config: PromoImageWithPlanConfig,
    modifier: Modifier = Modifier,
) {
    val headerText = data.content.header?.headerText
    // The badge is skipped entirely when the header or its text is null.
    if (headerText != null) {
        ImageBadge(
            headerText.unwrap().toBadgeLabel(config.shouldMakeDiscountNegative),
            modifier,
            config.badgeSize,
            textColor = config.badgeContentColor,
            iconRes = config.badgeImageRes,
        )
    }
}

/**
 * Keeps the text before the first space, or the whole text when it has no space, e.g. "40% off"
 * with addMinus gives "-40%".
 */
private fun String.toBadgeLabel(addMinus: Boolean): String {
    // Falls back to the whole text when the extracted part is empty
    val label = substringBefore(" ").takeIf { it.isNotEmpty() } ?: this
    return if (addMinus) "-$label" else label
}
