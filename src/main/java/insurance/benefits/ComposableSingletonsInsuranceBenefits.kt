/*
 * Holds preview composables for the insurance benefits screen: a testimonial card for a column
 * scope, and two renderings of InsuranceBenefitsContent built from previewContent() with no-op
 * click handlers.
 */
package insurance.benefits

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Suppress("UnusedReceiverParameter", "unused")
object ComposableSingletonsInsuranceBenefits {

    @JvmField
    val `lambda-1`: @Composable ColumnScope.() -> Unit = @Composable {
        InsuranceTestimonialCard()
    }

    @JvmField
    val `lambda-2`: @Composable () -> Unit = @Composable {
        InsuranceBenefitsContent(
            data = previewContent(),
            onQuoteClick = {
            },
            onLinkClick = {
            },
        )
    }

    @JvmField
    val `lambda-3`: @Composable () -> Unit = @Composable {
        // This variant sets breedRisk to null to show the content when no breed risk is available.
        InsuranceBenefitsContent(
            data = previewContent().copy(breedRisk = null),
            onQuoteClick = {
            },
            onLinkClick = {
            },
        )
    }
}
