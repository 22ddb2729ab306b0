/*
 * Builds a SurveyGraph from an OnboardingRuleSetModel by resolving nodes recursively from the
 * start node, bottom-up. Each successfully built Content node is also recorded in
 * contentsByNodeId, which becomes the graph's flat structure. A node whose content id is
 * unavailable, or whose building throws, is logged and replaced by whatever its default
 * destination resolves to. There is no memoization, so a node reachable along several paths is
 * rebuilt each time. The recursion also relies on the rule set being acyclic.
 */
package app.dogo.com.dogo_android.survey_v2.util.nodegraph

import logging.AppLogger
import app.dogo.externalmodel.model.OnboardingRuleSetModel

class SurveyGraphBuilder(
    private val ruleSetModel: OnboardingRuleSetModel,
    private val availableContentIds: List<String>
) {

    /**
     * Filled as a side effect of resolveNode; it holds only nodes that were built successfully.
     */
    private val contentsByNodeId = mutableMapOf<String, SurveyGraph.GraphNode.Content>()

    /**
     * The "endNode" id is reserved for the terminal node and is never looked up in the model.
     */
    private fun resolveNode(nodeId: String): SurveyGraph.GraphNode =
        if (nodeId == "endNode") {
            SurveyGraph.GraphNode.End
        } else {
            // An id missing from the model throws here, outside runCatching, so that failure is
            // not logged or skipped.
            val nodeModel = ruleSetModel.getNodeById(nodeId)!!
            runCatching {

                // A failed require is caught by runCatching below, so the node is dropped rather
                // than aborting the build.
                require(availableContentIds.contains(nodeModel.contentId)) { "ContentId ${nodeModel.contentId} not found in available content" }

                val secondaryButton = nodeModel.secondaryButtonRule?.let { resolveNode(it.nodeId) }
                val skipButton = nodeModel.skipButtonRule?.let { resolveNode(it.nodeId) }
                val defaultDestination = resolveNode(nodeModel.defaultDestinationNodeId)
                val questionRules =
                    nodeModel.questionRules.map {
                        SurveyGraph.GraphNode.Content.QuestionRule(
                            questionId = it.questionId,
                            answers = it.answerIds,
                            destination = resolveNode(it.nodeId)
                        )
                    }

                // One more than the longest path among all reachable destinations
                val longestPathLength =
                    listOfNotNull(
                        secondaryButton?.longestPathLength,
                        skipButton?.longestPathLength,
                        defaultDestination.longestPathLength,
                        *questionRules.map { it.destination.longestPathLength }.toTypedArray()
                    ).max() + 1

                val node =
                    SurveyGraph.GraphNode.Content(
                        nodeId = nodeModel.nodeId,
                        contentId = nodeModel.contentId,
                        buttonRules =
                            SurveyGraph.GraphNode.Content.ButtonRules(
                                secondaryButton = secondaryButton,
                                skipButton = skipButton
                            ),
                        questionRules = questionRules,
                        defaultDestination = defaultDestination,
                        longestPathLength = longestPathLength
                    )

                // A skipped node is never stored here, so it is absent from flatStructure.
                contentsByNodeId[nodeId] = node

                node
            }.onFailure {
                AppLogger.log(it)
            }.getOrElse {
                // On failure, skip the invalid node and continue with its default destination
                resolveNode(nodeModel.defaultDestinationNodeId)
            }
        }

    fun build(): SurveyGraph {
        val initialNode = resolveNode(ruleSetModel.startNodeId)

        return SurveyGraph(
            initialNode = initialNode,
            flatStructure = contentsByNodeId,
            longestGraphPathLength = initialNode.longestPathLength
        )
    }
}
