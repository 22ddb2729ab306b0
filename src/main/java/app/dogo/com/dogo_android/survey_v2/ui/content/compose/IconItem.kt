/*
 * Renders a TopSubtext survey item as a Subtext row in a lazy list, unwrapping its text before
 * passing it to Subtext.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.survey.SurveyItem

internal class IconItem(private val item: SurveyItem) {
    @Composable
    fun LazyItemScope.renderItem() {
        // Non-TopSubtext items make this cast throw ClassCastException.
        Subtext(
            text = (item as SurveyItem.TopSubtext).text.unwrapText(),
            modifier = Modifier.padding(item.paddings)
        )
    }
}
