/*
 * Turns the remote completion-rule model into a lookup of how many completions come before the
 * first ad for each trigger. Actions that match no trigger are dropped, and a trigger with no rule
 * returns null.
 */
package app.dogo.com.dogo_android.feature.ads.trigger.domain

import app.dogo.externalmodel.model.AdCompletionTriggersModel

data class AdCompletionTriggers(
    private val completionsBeforeFirstByTrigger: Map<AdTrigger, Int>,
) {
    fun completionsBeforeFirst(trigger: AdTrigger): Int? = completionsBeforeFirstByTrigger[trigger]

    companion object {
        private val EMPTY = AdCompletionTriggers(emptyMap())

        fun fromModel(model: AdCompletionTriggersModel?): AdCompletionTriggers {
            val entries = model?.triggers
                .orEmpty()
                .mapNotNull { ruleModel ->
                    val trigger = AdTrigger.fromAction(ruleModel.action) ?: return@mapNotNull null
                    // A missing count becomes 0 and a negative one is raised to 0, so -3 gives 0.
                    // If two rules share an action, toMap keeps the later one.
                    trigger to (ruleModel.completions_before_first ?: 0).coerceAtLeast(0)
                }
            return AdCompletionTriggers(entries.toMap())
        }
    }
}
