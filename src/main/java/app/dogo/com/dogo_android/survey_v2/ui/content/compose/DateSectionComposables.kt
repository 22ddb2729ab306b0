/*
 * Exposes the date caption renderer as a composable lambda value whose AnimatedContentScope
 * receiver is forwarded, together with the caption, to DateSectionLambda.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

object DateSectionComposables {
    val DateCaption: @Composable (AnimatedContentScope.(DatePickerCaption?) -> Unit) =
            { it: DatePickerCaption? ->
                DateSectionLambda.renderDateSection(scope = this, caption = it)
            }
}
