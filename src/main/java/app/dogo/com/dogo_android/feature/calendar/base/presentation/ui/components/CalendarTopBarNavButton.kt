/*
 * Wraps the shared top bar back button as the calendar's navigation button, passing the click
 * handler through unchanged.
 */
package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBarDefaults

@Composable
private fun calendarTopBarNavButton(onClick: () -> Unit) {
    DogoTopBarDefaults.backButton(onClick = onClick)
}
