/*
 * Draws an optional date picker caption as centred bodyLarge text in the caption's own colour.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import colors.loadColor

internal object DateSectionLambda {
    @Composable
    fun renderDateSection(scope: AnimatedContentScope, caption: DatePickerCaption?) {
        // A null caption draws nothing, so the animated content slot stays empty for that state.
        if (caption != null) {
            Text(
                text = caption.text, color = caption.color.loadColor(),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
        }
    }
}
