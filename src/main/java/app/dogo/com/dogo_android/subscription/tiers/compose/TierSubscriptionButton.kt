/*
 * Renders one SKU's subscribe button with a small centered footnote beneath it. The label comes
 * from a trial call-to-action resolved from the string key and SKU when resource text exists for
 * it; otherwise it comes from the helper's subscription label chosen by showPrice and
 * showDiscount. Clicks go straight to subscribeClick.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.PaywallTrialCta
import app.dogo.com.dogo_android.subscription.getPaywallTrialCtaTextOrNull
import app.dogo.com.dogo_android.subscription.SubscriptionHelper
import app.dogo.com.dogo_android.subscription.compose.footnoteText

@Composable
fun SubscriptionButton(
    modifier: Modifier = Modifier,
    sku: DogoSkuDetails,
    coupon: Coupon?,
    paywallWithTrialCtaStringKey: String,
    showPrice: Boolean = false,
    showDiscount: Boolean = false,
    subscribeClick: () -> Unit,
) {
    val context = LocalContext.current
    val resources = context.resources
    // The CTA depends on both the caller's key and the SKU, so the same key can yield different
    // CTAs for different SKUs.
    val cta = PaywallTrialCta.resolve(paywallWithTrialCtaStringKey, sku)
    // The package name is passed so the text is looked up among this app's resources; a null
    // result here selects the fallback label.
    val trialCtaText = resources.getPaywallTrialCtaTextOrNull(cta, context.packageName)
    // Fall back to the regular subscription label when no trial CTA text is available
    val buttonText = trialCtaText ?: stringResource(
        SubscriptionHelper.getSubscriptionButtonStringKey(sku, showPrice, showDiscount)
    )
    // Button and footnote sit 8dp apart, both centered horizontally.
    Column(
        modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SimpleYellowButton(
            Modifier
                .fillMaxWidth(),
            label = buttonText,
            onClick = subscribeClick,
        )

        // The coupon is passed through even when null, so the footnote always appears.
        Text(
            text = sku.footnoteText(coupon),
            style = MaterialTheme.typography.bodySmall.withHeavierFontWeight(),
            textAlign = TextAlign.Center
        )
    }
}
