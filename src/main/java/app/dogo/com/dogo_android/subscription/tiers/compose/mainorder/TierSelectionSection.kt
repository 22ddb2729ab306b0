/*
 * Draws the tier picker as a column with one row for each entry in tierOfferings, in list order.
 * TierSelectionSection works out for each tier whether it can be picked, is selected, is
 * recommended and gets the coupon, and passes these to TierCell in TierCellOptions. TierCell only
 * draws and reports taps through onTierSelected. It keeps no selection state, so the highlight
 * moves only when the caller passes a new selectedTier. Tier names and slogans come from remote
 * string keys resolved by stringByKey.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers

/**
 * The tier picker of the tiered paywall: one cell a tier, the selected one highlighted, the
 * recommended one marked. While a coupon is bound to a tier, only that tier can be picked.
 */
@Composable
fun TierSelectionSection(
    modifier: Modifier = Modifier,
    tierOfRecommended: SubscriptionTierOffers.SubscriptionTiers?,
    tierWithCoupon: SubscriptionTierOffers.SubscriptionTiers?,
    selectedTier: SubscriptionTierOffers.SubscriptionTiers,
    tierOfferings: List<SubscriptionTierOffers.TierOffer>,
    coupon: Coupon.TierCoupon?,
    isDefaultPaywall: Boolean,
    onTierSelected: (SubscriptionTierOffers.SubscriptionTiers) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // When tierWithCoupon names one tier, every other cell is disabled and only that cell
        // receives the coupon. When it is null, all cells are enabled and none gets a coupon. The
        // recommended mark needs both the default paywall and a match with tierOfRecommended.
        tierOfferings.forEach { tier ->
            TierCell(
                options = TierCellOptions(
                    isSelectable = tierWithCoupon == null || tierWithCoupon == tier.tierId,
                    isSelected = tier.tierId == selectedTier,
                    isRecommended = isDefaultPaywall && tier.tierId == tierOfRecommended,
                    tier = tier,
                    coupon = coupon?.takeIf { tier.tierId == tierWithCoupon },
                ),
                onTierSelected = onTierSelected,
            )
        }
    }
}

@Composable
private fun TierCell(
    options: TierCellOptions,
    onTierSelected: (SubscriptionTierOffers.SubscriptionTiers) -> Unit,
) {
    val context = LocalContext.current
    // Selected and unselected cells differ only by colour scheme. indicatorBorder colours both the
    // cell outline and the dot's ring.
    val colors = if (options.isSelected) TierStyle.Default.selectedColorScheme else TierStyle.Default.defaultColorScheme
    val shape = RoundedCornerShape(12.dp)
    // padding comes after selectable, so the padded area is part of the tap target. A disabled
    // cell ignores taps but still draws the highlight when it is the selected tier.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.container, shape)
            .border(1.dp, colors.indicatorBorder, shape)
            .selectable(
                selected = options.isSelected,
                enabled = options.isSelectable,
                role = Role.RadioButton,
                onClick = { onTierSelected(options.tier.tierId) },
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(colors.indicator, CircleShape)
                .border(2.dp, colors.indicatorBorder, CircleShape),
        )
        // weight(1f) gives the texts all the space the dot and the star leave, which keeps the
        // star at the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = context.stringByKey(options.tier.nameStringKey),
                color = colors.titleColor,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = context.stringByKey(options.tier.sloganStringKey),
                color = colors.subTitleColor,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (options.isRecommended) {
            Text(text = "★", color = colors.titleColor, style = MaterialTheme.typography.titleMedium)
        }
    }
}

/** The string named by a remote text key ("a.b.c" names the string a_b_c), else the key itself. */
@SuppressLint("DiscouragedApi")
private fun Context.stringByKey(key: String): String {
    // getIdentifier returns 0 when no string of that name exists, and the raw key is then shown
    // instead of failing.
    val id = resources.getIdentifier(key.replace('.', '_'), "string", packageName)
    return if (id == 0) key else getString(id)
}
