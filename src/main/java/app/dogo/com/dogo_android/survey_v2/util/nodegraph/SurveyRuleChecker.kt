package app.dogo.com.dogo_android.survey_v2.util.nodegraph

import logging.AppLogger
import app.dogo.externalmodel.model.OnboardingRuleSetModel

internal class SurveyRuleChecker(
    private val ruleSetModel: OnboardingRuleSetModel,
    private val contentIds: List<String>
) {
    /**
     * Depth-first walk where nodePath holds only the ids on the current route. Shared destinations
     * are allowed, and a route is circular only when it returns to one of its own nodes.
     */
    private fun checkNode(
        nodeId: String,
        nodePath: Set<String>
    ) {
        if (nodeId == "endNode") {
            return
        }

        if (nodePath.contains(nodeId)) {
            // nodePath keeps insertion order, so the list runs from the start node to where the
            // loop was found.
            throw SurveyNodeException.CircularDependencyException(nodePath.toList())
        }

        val nodeModel = findNodeOrThrow(nodeId)
        val newPath = nodePath + nodeModel.nodeId

        // A blank id throws IllegalArgumentException, which validate() turns into false.
        require(nodeModel.contentId.isNotEmpty())
        require(nodeModel.nodeId.isNotEmpty())

        nodeModel.questionRules.forEach {
            checkNode(it.nodeId, newPath)
        }

        nodeModel.secondaryButtonRule?.let {
            checkNode(it.nodeId, newPath)
        }

        nodeModel.skipButtonRule?.let {
            checkNode(it.nodeId, newPath)
        }

        return checkNode(nodeModel.defaultDestinationNodeId, newPath)
    }

    private fun checkContentIds(): Boolean {
        val receivedContentIds = ruleSetModel.surveyNodes.map { it.contentId }.toSet()

        return (receivedContentIds - contentIds.toSet()).isEmpty()
    }

    private fun findNodeOrThrow(nodeId: String): OnboardingRuleSetModel.Node =
        ruleSetModel.getNodeById(nodeId)
            ?: throw SurveyNodeException.MissingDestinationNodeException(nodeId)

    /**
     * Any exception is logged and yields false, whether from a missing node, a cycle or a blank
     * id. Otherwise the result of checkContentIds decides.
     */
    fun validate(): Boolean =
        runCatching {
            val startNodeId = ruleSetModel.startNodeId
            // An empty start id is reported as a missing node named "startNodeId".
            if (startNodeId.isEmpty()) {
                throw SurveyNodeException.MissingDestinationNodeException(
                    "startNodeId"
                )
            }

            checkNode(startNodeId, emptySet())

            checkContentIds()
        }.onFailure { AppLogger.log(it) }
            .getOrNull() == true
}
