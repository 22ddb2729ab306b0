/*
 * Shows a calendar top bar title as plain text in the theme's medium title style, with a heavier
 * font weight from withHeavierFontWeight.
 */
package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.withHeavierFontWeight

@Composable
private fun calendarTopBarTitleText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium.withHeavierFontWeight(),
    )
}
