/*
 * Draws the cancellation-reason picker: a centered title, a list of selectable reason cells and a
 * full-width next button, all read from CancelReasonScreenData. The screen keeps no state of its
 * own. Tapping a cell only reports that reason through onReasonSelected, so the highlight moves
 * only when the caller passes data with a new selectedReason.
 */
package app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.subscription.cancellation.domain.SubscriptionCancelReason
import resources.Strings
import sizes.getDimensions
import cancel.CancelReasonScreenData
import cancelreason.CancelReasonCell

@Composable
fun SubscriptionCancelReasonScreenContent(
  data: CancelReasonScreenData,
  onReasonSelected: (SubscriptionCancelReason) -> Unit,
  onNextClicked: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val dimensions = MaterialTheme.getDimensions()

  // Top padding is zero, while the sides and bottom use the theme's dimensions.
  Column(
    modifier = modifier.padding(
      start = dimensions.horizontalPadding,
      top = 0.dp,
      end = dimensions.horizontalPadding,
      bottom = dimensions.bottomPadding,
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = stringResource(Strings.cancelReasonTitle),
      color = AppColors.midBlue,
      style = MaterialTheme.typography.titleMedium.withHeavierFontWeight(),
      textAlign = TextAlign.Center,
    )

    // This spacer and the one below it have equal weights, so they split the spare height evenly
    // and center the reason list between the title and the button.
    Spacer(modifier = Modifier.weight(1f))

    Column(
      verticalArrangement = Arrangement.spacedBy(dimensions.itemSpacing),
    ) {
      // A cell is highlighted only when its reason equals data.selectedReason, so if nothing
      // matches, no cell is highlighted.
      data.reasons.forEach { reason ->
        CancelReasonCell(
          title = stringResource(id = reason.getReasonTitleResId()),
          selected = reason == data.selectedReason,
          onClick = { onReasonSelected(reason) },
        )
      }
    }

    Spacer(modifier = Modifier.weight(1f))

    // The button stays disabled until data.hasSelectedReason() is true, and it shows its loading
    // state while data.isLoading is set.
    dogoButton(
      modifier = Modifier.fillMaxWidth(),
      text = stringResource(Strings.nextButton),
      onClick = onNextClicked,
      enabled = data.hasSelectedReason(),
      isLoading = data.isLoading,
    )
  }
}
