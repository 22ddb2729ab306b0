/*
 * Renders a survey row listing descriptions, handing the item's descriptions and paddings to the
 * shared description list component.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.survey.SurveyItem

internal class ComponentItem(private val item: SurveyItem) {
    @Composable
    fun LazyItemScope.renderItem() {
        // The cast requires a DescriptionList item and throws ClassCastException otherwise.
        DescriptionComposables.descriptionListComponent(
            descriptions = (item as SurveyItem.DescriptionList).descriptions,
            modifier = Modifier.padding(item.paddings)
        )
    }
}
