/*
 * Models an onboarding survey as nodes linked by id: each node stores button and question rules
 * that name a destination node id, plus a default destination. Lookups scan the lists in order and
 * return null when no id matches.
 */
package app.dogo.externalmodel.model

/**
 * Spec:
 *
 * startNodeId!,
 * surveyNodes[{
 *
 *      nodeId
 *      contentId
 *      buttonRules[{
 *          -buttonId
 *          -nodeId
 *      }],
 *      questionRules[{
 *          -questionId
 *          -[answerIds]
 *          -nodeId
 *      }],
 *      defaultDestinationNodeId
 *
 * }]
 */
data class OnboardingRuleSetModel(
    val startNodeId: String,
    val surveyNodes: List<Node>,
) {

    data class Node(
        val nodeId: String,
        val contentId: String,
        val buttonRules: List<ButtonRule>,
        val questionRules: List<QuestionRule>,
        val defaultDestinationNodeId: String,
    ) {
        data class ButtonRule(
            val buttonId: String,
            val nodeId: String,
        )

        /**
         * Returns the first rule whose buttonId matches, so later rules with a duplicate id are
         * ignored; returns null if none matches.
         */
        private fun getButtonRuleById(buttonId: String) = buttonRules.firstOrNull { it.buttonId == buttonId }
        /**
         * These are getters with no backing field, so the list is searched again on each access.
         */
        val secondaryButtonRule get() = getButtonRuleById(SECONDARY_BUTTON_ID)
        val skipButtonRule get() = getButtonRuleById(SKIP_BUTTON_ID)

        data class QuestionRule(
            val questionId: String,
            val answerIds: List<String>,
            val nodeId: String,
        )
    }

    /**
     * Linear search by nodeId. END_NODE_ID gives null unless surveyNodes contains a node with that
     * id.
     */
    fun getNodeById(nodeId: String) = surveyNodes.firstOrNull { it.nodeId == nodeId }

    companion object {
        /**
         * These are the ids that secondaryButtonRule and skipButtonRule search for.
         */
        const val SECONDARY_BUTTON_ID = "secondary_button"
        const val SKIP_BUTTON_ID = "skip_button"

        const val END_NODE_ID = "endNode"
    }
}
