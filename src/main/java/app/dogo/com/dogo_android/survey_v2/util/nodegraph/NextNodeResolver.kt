/*
 * Picks the node that follows a content node. A destination tied to the button state wins first.
 * If there is none, the first question rule satisfied by the session's answers is used. Otherwise
 * the node's default destination is taken.
 */
package app.dogo.com.dogo_android.survey_v2.util.nodegraph

import app.dogo.screen.ButtonState
import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2

object NextNodeResolver {
    /**
     * Disabled maps to the secondary destination and Hidden to the skip destination.
     * PrimaryButton, or a missing destination for the state, gives null so the caller falls
     * through to the question rules.
     */
    private fun resolveButtonAction(
        node: SurveyGraph.GraphNode.Content,
        nextAction: ButtonState
    ): SurveyGraph.GraphNode? =
        when (nextAction) {
            is ButtonState.Disabled -> node.buttonRules.secondaryButton
            is ButtonState.Hidden -> node.buttonRules.skipButton
            is ButtonState.PrimaryButton -> null
        }

    private fun resolveQuestionDestination(
        node: SurveyGraph.GraphNode.Content,
        session: SurveySessionV2
    ): SurveyGraph.GraphNode? {
        // Rules are checked in list order and the first match wins. A rule matches when its
        // answers are a subset of the session's answers for that question: rule [a,b] matches
        // session [a,b,c] but not [a]. A rule with an empty answer list always matches, even for
        // an unanswered question.
        return node
            .questionRules
            .filter { rule ->
                val answers = session.answers[rule.questionId] ?: emptyList()
                answers.containsAll(rule.answers)
            }.map { matchedRule -> matchedRule.destination }
            .firstOrNull()
    }

    fun resolveNextNode(
        node: SurveyGraph.GraphNode.Content,
        session: SurveySessionV2,
        nextAction: ButtonState
    ): SurveyGraph.GraphNode =
        nextAction
            .let { resolveButtonAction(node, it) }
            ?: resolveQuestionDestination(node, session)
            ?: node.defaultDestination
}
