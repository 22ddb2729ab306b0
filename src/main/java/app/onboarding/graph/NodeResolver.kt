/*
 * Picks the node that follows a content node. A button action is checked first, then the first
 * question rule whose answers were all selected, then the node's default destination. The private
 * helpers return null to pass the decision to the next step.
 */
package app.onboarding.graph

import app.dogo.screen.ButtonState
import app.onboarding.SurveySessionV2 as SurveySession
import app.onboarding.graph.SurveyGraph.SurveyNode

internal object NodeResolver {
    /**
     * Disabled leads to the secondary-button target and Hidden to the skip target. PrimaryButton,
     * or an action with no rule set, gives null so question rules decide.
     */
    private fun resolveByAction(node: SurveyNode.Content, nextAction: ButtonState): SurveyNode? =
        when (nextAction) {
            is ButtonState.Disabled -> node.buttonRules.secondaryButton
            is ButtonState.Hidden -> node.buttonRules.skipButton
            is ButtonState.PrimaryButton -> null
        }

    private fun resolveByRules(node: SurveyNode.Content, session: SurveySession): SurveyNode? =
        node.questionRules
            .firstOrNull { rule ->
                val selectedAnswerIds = session.answers[rule.questionId].orEmpty()
                // Rules are tried in list order. A rule matches when every listed answer was
                // selected, even if others were too. A rule with no answers always matches.
                selectedAnswerIds.containsAll(rule.answers)
            }?.destination

    /**
     * Resolves the next node based on: Button Action -> Question Rules -> Default Destination
     * These never throw, they always return a valid [SurveyNode] or [SurveyNode.EndNode]
     */
    fun resolveNext(
        node: SurveyNode.Content,
        session: SurveySession,
        nextAction: ButtonState,
    ): SurveyNode {
        return resolveByAction(node, nextAction)
            ?: resolveByRules(node, session)
            ?: node.defaultDestination
    }
}
