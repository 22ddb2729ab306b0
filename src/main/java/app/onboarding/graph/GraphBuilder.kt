package app.onboarding.graph

import reporting.ErrorReporter
import app.dogo.externalmodel.model.OnboardingRuleSetModel
import app.onboarding.graph.SurveyGraph.SurveyNode

/**
 * Graph builder responsible for building a [app.onboarding.graph.SurveyGraph] from a [OnboardingRuleSetModel]
 * containing all the necessary data for survey traversal.
 *
 * @param ruleSetModel The rule set model that will be used to build the graph
 */
internal class GraphBuilder(
    private val ruleSetModel: OnboardingRuleSetModel,
    private val availableContentIds: List<String>,
) {
    /**
     * Content nodes built so far, keyed by node id.
     */
    private val resolvedNodes = mutableMapOf<String, SurveyNode.Content>()

    /**
     * Resolves a node given its id.
     *
     * @param nodeId The id of the node that should be resolved.
     * @see {@link SurveyNode} for details.
     */
    private fun resolveNode(nodeId: String): SurveyNode {
        // This reserved id stops the recursion and maps to the EndNode singleton.
        if (nodeId == "endNode") return SurveyNode.EndNode

        // An unknown id throws here, before runCatching, so that failure propagates to the caller.
        val node = ruleSetModel.getNodeById(nodeId)!!

        // Any failure is reported, including missing content or a failing child. The node is then
        // replaced by its default destination, so navigation skips it.
        return runCatching {
            require(node.contentId in availableContentIds) {
                val message = "ContentId ${node.contentId} not found in available content"
                message
            }
            val secondaryButton = node.secondaryButtonRule?.let { resolveNode(it.nodeId) }
            val skipButton = node.skipButtonRule?.let { resolveNode(it.nodeId) }
            val default = resolveNode(node.defaultDestinationNodeId)
            val rules = node.questionRules.map { rule ->
                SurveyNode.Content.QuestionRule(
                    questionId = rule.questionId,
                    answers = rule.answerIds,
                    destination = resolveNode(rule.nodeId),
                )
            }
            // Calculate longest path as max of all children + 1
            val maxChildPath = listOfNotNull(
                secondaryButton?.longestPathLength,
                skipButton?.longestPathLength,
                default.longestPathLength,
                *rules.map { it.destination.longestPathLength }.toTypedArray(),
            ).max()

            // max() never gets an empty list because default is always included. For example,
            // children of 0 (EndNode) and 2 give a length of 3.
            SurveyNode.Content(
                nodeId = node.nodeId,
                contentId = node.contentId,
                buttonRules = SurveyNode.Content.ButtonRules(secondaryButton = secondaryButton, skipButton = skipButton),
                questionRules = rules,
                defaultDestination = default,
                longestPathLength = maxChildPath + 1,
            ).also {
                // Only successfully built nodes are recorded. Skipped nodes never appear in
                // flatStructure.
                resolvedNodes[nodeId] = it
            }
        }.getOrElse { e ->
            ErrorReporter.report(e)
            resolveNode(node.defaultDestinationNodeId)
        }
    }

    /**
     * Builds the graph.
     *
     * @see [SurveyGraph]
     */
    fun build(): SurveyGraph {
        // Recursion builds every node reachable from the start. Unreachable nodes are left out of
        // flatStructure.
        val startNode = resolveNode(ruleSetModel.startNodeId)
        return SurveyGraph(
            initialNode = startNode,
            flatStructure = resolvedNodes,
            longestGraphPathLength = startNode.longestPathLength,
        )
    }
}
