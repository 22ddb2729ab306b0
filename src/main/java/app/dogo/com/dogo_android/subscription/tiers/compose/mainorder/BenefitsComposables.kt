/*
 * Draws the benefit rows of a subscription tier screen. The purchase grant's own rows come first,
 * and they are enabled only when the grant is active. The general benefits follow, with their
 * string resources looked up by name at runtime, and each is enabled when the selected tier lists
 * its id. The row index runs on across both groups, so the even and odd background colors keep
 * alternating.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.dogoTextStyle
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierScreenData

import resources.R

/**
 * One benefit row, with its label on the left and an enabled or disabled icon on the right. The
 * background color depends on whether index is even or odd.
 */
@Composable
private fun BenefitsCell(
    modifier: Modifier = Modifier,
    index: Int,
    @StringRes benefitResId: Int,
    isEnabled: Boolean,
    checkTint: Color? = null,
) {
    val icon = painterResource(if (isEnabled) R.drawable.enabled else R.drawable.disabled)
    Surface(
        modifier = modifier,
        color = colorResource(if (index % 2 == 0) R.color.rowEven else R.color.rowOdd),
        shape = RoundedCornerShape(12.dp),
    ) {
        Row(
            modifier =
                Modifier
                    .padding(vertical = 6.dp)
                    .padding(start = 16.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text take the remaining width, which pushes the icon to the
            // row's end.
            Text(
                modifier =
                    Modifier
                        .weight(1f),
                text = stringResource(benefitResId),
                style = dogoTextStyle(MaterialTheme.typography.bodyMedium),
                color =
                    if (isEnabled) {
                        colorResource(R.color.grey9)
                    } else {
                        colorResource(R.color.blueBlackest)
                    },
            )
            Image(
                modifier =
                    Modifier
                        .size(24.dp),
                painter = icon,
                contentDescription = "",
                colorFilter =
                    if (checkTint != null && isEnabled) {
                        // The tint applies only to enabled rows that were given a checkTint, so
                        // disabled icons keep their drawable colors.
                        ColorFilter.tint(
                            checkTint,
                        )
                    } else {
                        null
                    },
            )
        }
    }
}

@Composable
fun TierBenefitsSection(
    modifier: Modifier = Modifier,
    data: SubscriptionTierScreenData,
) {
    Column(modifier = modifier) {
        val grantBenefits = data.grantBenefits
        // A missing grantBenefits or grant gives an empty list and no grant rows. FiCollar gives
        // three rows, at indexes 0 to 2.
        val benefitRowResIds = grantBenefits?.grant?.benefitRowResIds.orEmpty()
        benefitRowResIds.forEachIndexed { index, resId ->
            BenefitsCell(
                index = index,
                benefitResId = resId,
                isEnabled = grantBenefits?.isActive == true,
                checkTint = grantBenefits?.grant?.benefitCheckColor,
            )
        }
        // getIdentifier returns 0 when no string matches benefitResKey, and the check below relies
        // on that.
        data.allBenefits.forEachIndexed { index, benefit ->
            val resId =
                LocalContext.current.resources.getIdentifier(
                    benefit.benefitResKey,
                    "string",
                    LocalContext.current.packageName,
                )
            // Benefits without a matching string resource are skipped
            if (resId != 0) {
                // The offset keeps the stripes going: after three grant rows, the first general
                // benefit gets index 3 and the odd row color.
                BenefitsCell(
                    index = benefitRowResIds.size + index,
                    benefitResId = resId,
                    isEnabled = data.selectedTier.benefits.any { it.id == benefit.id },
                )
            }
        }
    }
}

/**
 * The check tint each grant type gives its enabled rows.
 */
private val PurchaseGrant.benefitCheckColor: Color
    get() =
        when (this) {
            is PurchaseGrant.FiCollar -> {
                DogoColors.Benefits.fiCollarCheck
            }
        }

/**
 * The fixed label resources each grant type shows ahead of the general benefits.
 */
private val PurchaseGrant.benefitRowResIds: List<Int>
    get() =
        when (this) {
            is PurchaseGrant.FiCollar -> {
                listOf(
                    R.string.fi_collar_benefit_first,
                    R.string.fi_collar_benefit_second,
                    R.string.fi_collar_benefit_third,
                )
            }
        }
