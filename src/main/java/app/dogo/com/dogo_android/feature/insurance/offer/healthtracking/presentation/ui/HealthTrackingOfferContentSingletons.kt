/*
 * Holds the health tracking offer's composable lambdas as single shared instances. Each one is
 * built once when the object initializes, so passing them as slot content keeps the same reference
 * on every recomposition.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.ui

import app.dogo.resources.ResourceIds2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import insurance.benefits.InsuranceTestimonialCard

/**
 * Stable HealthTracking offer items that do not change across recompositions.
 */
internal object HealthTrackingOfferContentSingletons {
  /**
   * Empty content for slots that need a composable but should show nothing.
   */
  val placeholderLambda: @Composable () -> Unit = { }

  val coverageSectionLambda: @Composable ColumnScope.() -> Unit = {
    InsuranceTestimonialCard()
  }

  /**
   * Takes a RowScope receiver so it fits a button's content slot. The label is resolved with
   * stringResource during composition, so it follows the current configuration.
   */
  val textButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
      stringResource(ResourceIds2.offer_text_button_label),
      color = AppColors.forestGreen,
      style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
    )
  }

}
