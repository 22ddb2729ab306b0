/*
 * Exposes the answer button icon as a composable lambda value that forwards the selected flag to
 * AnswerButtonLayoutLambda.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.runtime.Composable

object SurveyAnswerButtonLayoutComposables {
    val AnswerButtonIcon: @Composable (Boolean) -> Unit =
        { selected ->
            AnswerButtonLayoutLambda.renderLayout(
                selected = selected
            )
        }
}
