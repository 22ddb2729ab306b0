/*
 * Builds the onboarding survey's navigation graph when the view model is created and publishes the
 * result through one state flow. loadData collects the content screen ids from the survey item
 * interactor, checks the remote rule set and then a bundled JSON rule set against those ids, and
 * passes the first one that validates to SurveyGraphBuilder. The outcome goes into mutableState,
 * and both graph and errors are derived from that flow. If neither rule set validates,
 * MissingRuleSetException is thrown inside the launched block.
 */
package app.dogo.com.dogo_android.survey_v2.ui.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.survey_v2.repo.SurveyItemInteractorV2
import app.dogo.com.dogo_android.survey_v2.util.nodegraph.SurveyGraphValidator
import app.dogo.com.dogo_android.util.extensionfunction.asReadOnlyFlow
import app.dogo.com.dogo_android.util.extensionfunction.asSharedFlow
import app.dogo.com.dogo_android.util.extensionfunction.launchWithStateResults
import state.DataEvent
import app.dogo.externalmodel.model.OnboardingRuleSetModel
import app.dogo.com.dogo_android.survey_v2.util.nodegraph.SurveyGraph
import app.dogo.com.dogo_android.survey_v2.util.nodegraph.SurveyGraphBuilder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model for the survey landing screen. Its two dependencies supply the rule set candidates
 * and the list of content screens that a rule set must fit.
 */
class SurveyLandingViewmodel(
    private val remoteConfigService: RemoteConfigReader,
    private val surveyItemInteractor: SurveyItemInteractorV2
) : ViewModel() {

    /**
     * Single source of state for this screen. It holds DataEvent.Idle until the first load reports
     * a result, and every load writes back into it.
     */
    private val mutableState = MutableStateFlow<DataEvent<SurveyGraph>>(DataEvent.Idle)
    /**
     * Read-only view of mutableState, so code outside this class cannot push values into it.
     */
    val graph = mutableState.asReadOnlyFlow()
    /**
     * Second view of the same mutableState, tied to viewModelScope. It has no state of its own; it
     * changes only when mutableState changes.
     */
    val errors = mutableState.asSharedFlow(viewModelScope)

    init {
        // Loading starts as soon as the view model is constructed, so observers of graph do not
        // need to trigger the first load themselves.
        loadData()
    }

    /**
     * Public, so it can be called again after construction. Each call starts a new launch that
     * writes its result into the same mutableState.
     */
    fun loadData() {
        // The block returns a SurveyGraph. Both that result and any exception thrown inside the
        // block are handled by launchWithStateResults, which is also given mutableState.
        viewModelScope.launchWithStateResults(mutableState) {
            // Only the ids of the survey items are kept. They are the set of content screens that
            // a rule set is checked against and later built on.
            val contentScreenIds = surveyItemInteractor.getAllItems().map { survey -> survey.id }
            // One validator, built from the current content ids, is used for both candidates. This
            // way the remote and the bundled rule sets are judged by the same list.
            val ruleSetValidator = SurveyGraphValidator(contentScreenIds)
            // The remote rule set is fetched before the fallback is parsed. It is always read,
            // even when the bundled set ends up being used.
            val remoteRuleSet = remoteConfigService.getOnboardingRuleSet()
            // A parse failure of the bundled JSON becomes null instead of failing the load. A null
            // candidate then goes through validate on the next branch like any other value.
            val ruleSet = runCatching { loadDefaultRuleSet() }.getOrNull()
            // Prefer the remote rule set and fall back to the bundled default one
            val validRuleSet = when {
                // The remote set wins whenever it validates, even if the bundled set would also
                // validate.
                ruleSetValidator.validate(remoteRuleSet) -> remoteRuleSet
                // Reached only when the remote set fails validation. For example, if
                // validate(remote) is false and validate(bundled) is true, the bundled set is
                // used.
                ruleSetValidator.validate(ruleSet) -> ruleSet
                else -> throw MissingRuleSetException()
            }
            // The when expression has a nullable type because ruleSet can be null, so !! is needed
            // to hand it to the builder. The same content ids are passed here as to the validator,
            // so building sees the screens that validation checked against.
            SurveyGraphBuilder(validRuleSet!!, contentScreenIds).build()
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it can be called without a view model instance. It
         * returns null when Moshi yields no value. Malformed JSON makes Moshi throw, which the
         * caller turns into null through runCatching.
         */
        fun loadDefaultRuleSet(): OnboardingRuleSetModel? {
            // The bundled rule set as JSON. It has a startNodeId and a list of surveyNodes, and
            // each node has a contentId, buttonRules, questionRules and a
            // defaultDestinationNodeId. A node follows a matching question or button rule,
            // otherwise its default. For example, from nav.dogParentStatusSelection, answer
            // id_new_dog_parent leads to nav.newDogParent.newDogNameEntry, while an unmatched
            // answer falls to nav.notNewParent.dogNameEntry. Branches finish at endNode.
            val jsonString = """{"startNodeId":"nav.dogParentStatusSelection","surveyNodes":[{"nodeId":"nav.dogParentStatusSelection","contentId":"id_dog_parent_status_selection","buttonRules":[],"questionRules":[{"questionId":"id_dog_parent_status_selection","answerIds":["id_new_dog_parent"],"nodeId":"nav.newDogParent.newDogNameEntry"},{"questionId":"id_dog_parent_status_selection","answerIds":["id_not_new_dog_parent"],"nodeId":"nav.notNewParent.dogNameEntry"},{"questionId":"id_dog_parent_status_selection","answerIds":["id_not_a_dog_parent_yet"],"nodeId":"nav.notDogParentYet.parentStatusSelection"}],"defaultDestinationNodeId":"nav.notNewParent.dogNameEntry"},{"nodeId":"nav.notDogParentYet.parentStatusSelection","contentId":"id_non_dog_parent_status_selection","buttonRules":[],"questionRules":[{"questionId":"id_non_dog_parent_status_selection","answerIds":["id_non_dog_parent_chose_dog"],"nodeId":"nav.notDogParentYet.dogGenderSelection"}],"defaultDestinationNodeId":"nav.notDogParentYet.healthTrackingSelection"},{"nodeId":"nav.notDogParentYet.dogGenderSelection","contentId":"id_dog_gender_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notDogParentYet.dogBirthdayEntry"},{"nodeId":"nav.notDogParentYet.dogBirthdayEntry","contentId":"id_dog_birthday_entry","buttonRules":[{"buttonId":"secondary_button","nodeId":"nav.notDogParentYet.dogAgeSelection"}],"questionRules":[],"defaultDestinationNodeId":"nav.notDogParentYet.dogBreedEntry"},{"nodeId":"nav.notDogParentYet.dogAgeSelection","contentId":"id_dog_age_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notDogParentYet.dogBreedEntry"},{"nodeId":"nav.notDogParentYet.dogBreedEntry","contentId":"id_dog_breed_entry","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notDogParentYet.healthTrackingSelection"},{"nodeId":"nav.notDogParentYet.healthTrackingSelection","contentId":"id_health_tracking_selection","buttonRules":[],"questionRules":[{"questionId":"id_health_tracking_selection","answerIds":["id_yes"],"nodeId":"nav.notDogParentYet.healthFeatureIntroduction"}],"defaultDestinationNodeId":"nav.notDogParentYet.parentLifestyleSelection"},{"nodeId":"nav.notDogParentYet.healthFeatureIntroduction","contentId":"id_health_feature_introduction","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notDogParentYet.parentLifestyleSelection"},{"nodeId":"nav.notDogParentYet.parentLifestyleSelection","contentId":"id_parent_lifestyle_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notDogParentYet.singleParentSelection"},{"nodeId":"nav.notDogParentYet.singleParentSelection","contentId":"id_single_parent_selection","buttonRules":[],"questionRules":[{"questionId":"id_living_with_someone_selection","answerIds":["id_yes"],"nodeId":"nav.notDogParentYet.familyFeatureIntroduction"}],"defaultDestinationNodeId":"endNode"},{"nodeId":"nav.notDogParentYet.familyFeatureIntroduction","contentId":"id_family_feature_introduction","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"endNode"},{"nodeId":"nav.notNewParent.dogNameEntry","contentId":"id_dog_name_entry","buttonRules":[{"buttonId":"secondary_button","nodeId":"nav.notNewParent.dogGenderSelection"}],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.dogGenderSelection"},{"nodeId":"nav.notNewParent.dogGenderSelection","contentId":"id_dog_gender_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.dogBirthdayEntry"},{"nodeId":"nav.notNewParent.dogBirthdayEntry","contentId":"id_dog_birthday_entry","buttonRules":[{"buttonId":"secondary_button","nodeId":"nav.notNewParent.dogAgeSelection"}],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.dogBreedEntry"},{"nodeId":"nav.notNewParent.dogAgeSelection","contentId":"id_dog_age_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.dogBreedEntry"},{"nodeId":"nav.notNewParent.dogBreedEntry","contentId":"id_dog_breed_entry","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.goalsSelection"},{"nodeId":"nav.notNewParent.goalsSelection","contentId":"id_goals_selection","buttonRules":[],"questionRules":[{"questionId":"id_goals_selection","answerIds":["id_rendatia_training"],"nodeId":"nav.notNewParent.rendatiaStatusSelection"}],"defaultDestinationNodeId":"nav.notNewParent.dogKnowledgeSelection"},{"nodeId":"nav.notNewParent.rendatiaStatusSelection","contentId":"id_rendatia_status_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.rendatiaFeatureIntroduction"},{"nodeId":"nav.notNewParent.rendatiaFeatureIntroduction","contentId":"id_rendatia_feature_introduction","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.dogKnowledgeSelection"},{"nodeId":"nav.notNewParent.dogKnowledgeSelection","contentId":"id_dog_knowledge_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.healthTrackingSelection"},{"nodeId":"nav.notNewParent.healthTrackingSelection","contentId":"id_health_tracking_selection","buttonRules":[],"questionRules":[{"questionId":"id_health_tracking_selection","answerIds":["id_yes"],"nodeId":"nav.notNewParent.healthFeatureIntroduction"}],"defaultDestinationNodeId":"nav.notNewParent.parentLifestyleSelection"},{"nodeId":"nav.notNewParent.healthFeatureIntroduction","contentId":"id_health_feature_introduction","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.parentLifestyleSelection"},{"nodeId":"nav.notNewParent.parentLifestyleSelection","contentId":"id_parent_lifestyle_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.singleParentSelection"},{"nodeId":"nav.notNewParent.singleParentSelection","contentId":"id_single_parent_selection","buttonRules":[],"questionRules":[{"questionId":"id_living_with_someone_selection","answerIds":["id_yes"],"nodeId":"nav.notNewParent.familyFeatureIntroduction"}],"defaultDestinationNodeId":"nav.notNewParent.trainingTimeSelection"},{"nodeId":"nav.notNewParent.familyFeatureIntroduction","contentId":"id_family_feature_introduction","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.notNewParent.trainingTimeSelection"},{"nodeId":"nav.notNewParent.trainingTimeSelection","contentId":"id_training_time_selection","buttonRules":[{"buttonId":"skip_button","nodeId":"endNode"}],"questionRules":[],"defaultDestinationNodeId":"endNode"},{"nodeId":"nav.newDogParent.newDogNameEntry","contentId":"id_new_dog_name_entry","buttonRules":[{"buttonId":"secondary_button","nodeId":"nav.newDogParent.dogGenderSelection"}],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.dogGenderSelection"},{"nodeId":"nav.newDogParent.dogGenderSelection","contentId":"id_dog_gender_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.dogBirthdayEntry"},{"nodeId":"nav.newDogParent.dogBirthdayEntry","contentId":"id_dog_birthday_entry","buttonRules":[{"buttonId":"secondary_button","nodeId":"nav.newDogParent.dogAgeSelection"}],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.dogBreedEntry"},{"nodeId":"nav.newDogParent.dogAgeSelection","contentId":"id_dog_age_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.dogBreedEntry"},{"nodeId":"nav.newDogParent.dogBreedEntry","contentId":"id_dog_breed_entry","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.newDogGoalsSelection"},{"nodeId":"nav.newDogParent.newDogGoalsSelection","contentId":"id_new_dog_goals_selection","buttonRules":[],"questionRules":[{"questionId":"id_goals_selection","answerIds":["id_rendatia_training"],"nodeId":"nav.newDogParent.rendatiaStatusSelection"}],"defaultDestinationNodeId":"nav.newDogParent.healthTrackingSelection"},{"nodeId":"nav.newDogParent.rendatiaStatusSelection","contentId":"id_rendatia_status_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.rendatiaFeatureIntroduction"},{"nodeId":"nav.newDogParent.rendatiaFeatureIntroduction","contentId":"id_rendatia_feature_introduction","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.healthTrackingSelection"},{"nodeId":"nav.newDogParent.healthTrackingSelection","contentId":"id_health_tracking_selection","buttonRules":[],"questionRules":[{"questionId":"id_health_tracking_selection","answerIds":["id_yes"],"nodeId":"nav.newDogParent.healthFeatureIntroduction"}],"defaultDestinationNodeId":"nav.newDogParent.parentLifestyleSelection"},{"nodeId":"nav.newDogParent.healthFeatureIntroduction","contentId":"id_health_feature_introduction","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.parentLifestyleSelection"},{"nodeId":"nav.newDogParent.parentLifestyleSelection","contentId":"id_parent_lifestyle_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.singleParentSelection"},{"nodeId":"nav.newDogParent.singleParentSelection","contentId":"id_single_parent_selection","buttonRules":[],"questionRules":[{"questionId":"id_living_with_someone_selection","answerIds":["id_yes"],"nodeId":"nav.newDogParent.familyFeatureIntroduction"}],"defaultDestinationNodeId":"nav.newDogParent.trainingTimeSelection"},{"nodeId":"nav.newDogParent.familyFeatureIntroduction","contentId":"id_family_feature_introduction","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"nav.newDogParent.trainingTimeSelection"},{"nodeId":"nav.newDogParent.trainingTimeSelection","contentId":"id_training_time_selection","buttonRules":[{"buttonId":"skip_button","nodeId":"endNode"}],"questionRules":[],"defaultDestinationNodeId":"endNode"}]}"""
            // KotlinJsonAdapterFactory lets Moshi map the JSON onto the Kotlin model class by
            // reflection. A new Moshi instance is built on every call.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // The adapter targets the top-level model, so the nested node and rule lists are
            // decoded through the same Moshi instance.
            val adapter = moshi.adapter(OnboardingRuleSetModel::class.java)
            // fromJson returns a nullable value, which matches this function's nullable return
            // type.
            return adapter.fromJson(jsonString)
        }
    }

    /**
     * Signals that neither the remote nor the bundled rule set passed validation. Its message is
     * fixed and carries no detail about which check failed.
     */
    class MissingRuleSetException : Exception("No valid rule set found")
}
