package app.dogo.com.dogo_android.survey_v2.ui.content

/***
 * PostSurveyAction is a sealed class that represents the action to be performed after the survey.
 */
sealed class PostSurveyAction() {
    /**
     * Data objects are singletons whose toString prints the variant name.
     */
    data object RequiredCompletionAction: PostSurveyAction()
    data object ExtraActions: PostSurveyAction()
    data object NoneAction: PostSurveyAction()
}
