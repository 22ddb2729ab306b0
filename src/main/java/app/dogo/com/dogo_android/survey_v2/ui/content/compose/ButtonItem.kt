/*
 * Renders a breed health conditions survey row inside a lazy list, passing the item's data and
 * paddings to the shared content composable.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import insurance.benefits.BreedHealthConditionsContent
import app.onboarding.survey.SurveyItem

internal class ButtonItem(private val item: SurveyItem) {
    @Composable
    fun LazyItemScope.renderItem() {
        // Any other SurveyItem subtype makes this cast throw ClassCastException.
        BreedHealthConditionsContent(
            data = (item as SurveyItem.BreedHealthConditions).data,
            modifier = Modifier.padding(item.paddings)
        )
    }
}
