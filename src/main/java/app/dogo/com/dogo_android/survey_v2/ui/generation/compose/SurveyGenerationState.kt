/*
 * Describes what the generation screen can show: three variants share a nullable dog name, with
 * Default adding answers and a locale, Embark adding categories, and Walks nothing more.
 */
package app.dogo.com.dogo_android.survey_v2.ui.generation.compose

import java.util.Locale

sealed class SurveyGenerationState {
    abstract val dogName: String?
    data class Default(
        override val dogName: String?,
        val answers: List<String>,
        val locale: Locale,
    ) : SurveyGenerationState()
    data class Walks(
        override val dogName: String?,
    ) : SurveyGenerationState()
    data class Embark(
        override val dogName: String?,
        val categories: List<String>,
    ) : SurveyGenerationState()
}
