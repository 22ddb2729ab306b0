package app.dogo.com.dogo_android.survey_v2.ui.content.compose

/**
 * How the answer buttons of a section select: one answer, or any number of them.
 */
enum class RemoteConfigService {
    SINGLE_CHOICE,
    MULTIPLE_CHOICES,
}
