/*
 * Turns onboarding v2 onto a fixed debug survey path. It writes one survey screen row through the
 * DAO and overrides the remote config rule set with surveyRulesJson. Nothing here undoes either
 * change.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.android.persistencedb.room.dao.SurveyScreenDao
import app.dogo.android.persistencedb.room.entity.SurveyScreenEntity
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigCore

/**
 * Debug-only helper for the v2 onboarding survey chain:
 *
 *   breedEntry --> breedConditions --> benefits --(skip)--> endNode
 *                                              \--> vetCosts --> endNode
 *
 * [enable] stores a local breedConditions survey screen row (see [buildBreedConditionsEntity])
 * and overrides the onboarding v2 survey rule set with the chain above.
 */
class BarkibuOnboardingChainDebugInteractor(
    private val surveyScreenDao: SurveyScreenDao,
    private val remoteConfigCore: RemoteConfigCore,
    private val preferenceService: PreferenceService,
) {

    /**
     * The steps run in this order, so if the insert throws, the rule set is never overridden and
     * the chain stays off.
     */
    suspend fun enable() {
        surveyScreenDao.insertSurveyScreens(buildBreedConditionsEntity())
        // Only the row for id_breed_health_conditions_intro is written here. The other three nodes
        // in the JSON name contentIds that this class never stores.
        remoteConfigCore.setOverride("android_config_onboarding_v2_survey_rule_set", surveyRulesJson)
    }

    /**
     * The local `breedConditions` survey content row.
     */
    private fun buildBreedConditionsEntity(): SurveyScreenEntity =
        SurveyScreenEntity(
            "id_breed_health_conditions_intro",
            "BreedHealthConditions",
            null,
            " N/A",
            null,
            null,
            emptyList(),
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            null,
            0L,
            preferenceService.surveyLanguageCode(),
        )

    private companion object {
        // Navigation follows defaultDestinationNodeId unless a button rule matches. From
        // breedEntry the user goes to breedConditions and then benefits. Pressing skip_button
        // there jumps to endNode after three screens, and any other advance adds vetCosts for four
        // screens. endNode appears only as a destination, never as a node in surveyNodes, and
        // every questionRules list is empty.
        private const val surveyRulesJson = """{
  "startNodeId": "nav.debug.breedEntry",
  "surveyNodes": [
    {
      "nodeId": "nav.debug.breedEntry",
      "contentId": "id_dog_breed_entry",
      "buttonRules": [],
      "questionRules": [],
      "defaultDestinationNodeId": "nav.debug.breedConditions"
    },
    {
      "nodeId": "nav.debug.breedConditions",
      "contentId": "id_breed_health_conditions_intro",
      "buttonRules": [],
      "questionRules": [],
      "defaultDestinationNodeId": "nav.debug.benefits"
    },
    {
      "nodeId": "nav.debug.benefits",
      "contentId": "id_barkibu_explain_benefits_intro",
      "buttonRules": [
        { "buttonId": "skip_button", "nodeId": "endNode" }
      ],
      "questionRules": [],
      "defaultDestinationNodeId": "nav.debug.vetCosts"
    },
    {
      "nodeId": "nav.debug.vetCosts",
      "contentId": "id_dog_image_vet_costs_barkibu_eur_intro",
      "buttonRules": [],
      "questionRules": [],
      "defaultDestinationNodeId": "endNode"
    }
  ]
}"""
    }
}
