/*
 * Renders a BottomTitle survey item as a Title row in a lazy list, passing its text, paddings and
 * optional subtitle resource.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.survey.SurveyItem

internal class DescriptionTextItem(private val item: SurveyItem) {
    @Composable
    fun LazyItemScope.renderItem() {
        // The cast throws for any other item subtype.
        Title(
            text = (item as SurveyItem.BottomTitle).text,
            modifier = Modifier.padding(item.paddings),
            subtitleRes = item.subtitleRes
        )
    }
}
