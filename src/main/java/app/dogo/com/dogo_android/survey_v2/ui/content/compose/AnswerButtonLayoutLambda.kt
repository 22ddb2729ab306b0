/*
 * Draws the answer button's selection icon, taking its insets and size from the theme dimensions.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sizes.dimensions

internal object AnswerButtonLayoutLambda {
    @Composable
    fun renderLayout(selected: Boolean) {
        val dimensions = MaterialTheme.dimensions
        // Both paddings come before size, so the size value sets the icon itself and the insets
        // add space outside it.
        ChoiceButtonIcon(
            selected = selected,
            modifier = Modifier
                .padding(dimensions.horizontalPadding)
                .padding(end = dimensions.bottomPadding)
                .size(dimensions.verticalPadding)
        )
    }
}
