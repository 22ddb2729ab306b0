/*
 * Holds three Compose lambdas, one each for repeat intervals, reminder times and dose units. Each
 * one shows the item's string resource as mid-blue body text with the theme's vertical padding.
 * The three bodies are the same apart from the parameter type, so a style change must be made in
 * each of them. Each lambda is created once as a property of the object, so every caller reuses
 * the same instance.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.reminder.model.DoseUnit
import app.reminder.model.ReminderTime
import app.reminder.model.RepeatInterval
import sizes.getDimensions

/**
 * Composable lambdas that show an item's label text with vertical padding.
 */
object EventEntryDetailsComposableSingletons {

  /**
   * Must run inside composition, because stringResource and MaterialTheme read composition locals.
   */
  val `entryTypeLambda` = @Composable { item: RepeatInterval ->
    Text(text = stringResource(item.resId), modifier = Modifier.padding(vertical = MaterialTheme.getDimensions().getVerticalPadding()), color = AppColors.midBlue, style = MaterialTheme.typography.bodyLarge)
  }

  val `insuranceLambda` = @Composable { item: ReminderTime ->
    Text(text = stringResource(item.resId), modifier = Modifier.padding(vertical = MaterialTheme.getDimensions().getVerticalPadding()), color = AppColors.midBlue, style = MaterialTheme.typography.bodyLarge)
  }

  val `entryLambda` = @Composable { item: DoseUnit ->
    Text(text = stringResource(item.resId), modifier = Modifier.padding(vertical = MaterialTheme.getDimensions().getVerticalPadding()), color = AppColors.midBlue, style = MaterialTheme.typography.bodyLarge)
  }

}
