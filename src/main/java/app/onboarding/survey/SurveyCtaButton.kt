/*
 * Models the survey's call-to-action buttons as a closed set of variants sharing style, user
 * action and enabled state, with labels given either as literal text or as a string resource id.
 */
package app.onboarding.survey

import app.dogo.com.dogo_android.compose.ButtonStyle

sealed class SurveyCtaButton {
    abstract val style: ButtonStyle
    abstract val userAction: QuestionUpdate?
    abstract val isEnabled: Boolean

    /**
     * Primary is disabled unless isEnabled is passed, and may carry a quote request.
     */
    data class Primary(
        override val isEnabled: Boolean = false,
        val textType: CtaButtonLabel,
        val requiredAction: GenericSurveyScreenData.QuoteRequest?,
        override val userAction: QuestionUpdate? = null,
    ) : SurveyCtaButton() {
        override val style: ButtonStyle = ButtonStyle.PRIMARY
    }

    data class Text(
        val textType: CtaButtonLabel,
        override val userAction: QuestionUpdate? = null,
    ) : SurveyCtaButton() {
        override val style: ButtonStyle = ButtonStyle.TEXT
        /**
         * Text buttons are fixed as enabled, so only Primary can be disabled.
         */
        override val isEnabled: Boolean = true
    }

    /**
     * Sealed, so exhaustive when-expressions over a label must handle both plain text and resource
     * ids.
     */
    sealed class CtaButtonLabel {
        data class Plain(
            val text: String,
        ) : CtaButtonLabel()

        data class StringRes(
            val stringRes: Int,
        ) : CtaButtonLabel()
    }
}
