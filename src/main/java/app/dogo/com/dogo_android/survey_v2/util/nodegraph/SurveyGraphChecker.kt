package app.dogo.com.dogo_android.survey_v2.util.nodegraph

import app.dogo.externalmodel.model.OnboardingRuleSetModel

internal class SurveyGraphChecker(
    private val ruleSetModel: OnboardingRuleSetModel,
    private val contentIds: List<String>) {

    @Throws(SurveyNodeException::class)
    private fun visitNode(nodeId: String, nodePath: Set<String>) {
        // "endNode" marks the end of the survey
        if (nodeId == "endNode") return

        // Check for circular dependency
        if (nodeId in nodePath) {
            // For a graph A -> B -> A, the message reads "A -> B".
            val mPath = nodePath.toMutableList()
            throw SurveyNodeException.CircularDependencyException(mPath)
        }

        val node = findNode(nodeId)
        // Only ids on this branch are kept, so a node reached by two separate branches is not a
        // cycle, but it is walked once per branch.
        val newPath = nodePath + node.nodeId

        // Nodes need a content id and a node id
        require(node.contentId.isNotEmpty())
        require(node.nodeId.isNotEmpty())

        // Recursively visit all connected nodes
        node.questionRules.forEach { rule -> visitNode(rule.nodeId, newPath) }
        node.secondaryButtonRule?.let { rule -> visitNode(rule.nodeId, newPath) }
        node.skipButtonRule?.let { rule -> visitNode(rule.nodeId, newPath) }
        visitNode(node.defaultDestinationNodeId, newPath)
    }
    /**
     * True when some node names content that is not among contentIds: nodes using [a, c] with
     * contentIds [a, b] leaves [c].
     */
    private fun hasUnknownContentIds(): Boolean = (ruleSetModel.surveyNodes.map { it.contentId } - contentIds.toSet()).isNotEmpty()
    private fun findNode(nodeId: String): OnboardingRuleSetModel.Node {
        return ruleSetModel.getNodeById(nodeId) ?: throw SurveyNodeException.MissingDestinationNodeException(nodeId)
    }
    fun isValid(): Boolean {
        // Any exception, including failed require checks, is swallowed here and yields false.
        return runCatching {
            val startNodeId = ruleSetModel.startNodeId
            if (startNodeId.isEmpty()) throw SurveyNodeException.MissingDestinationNodeException("startNodeId")

            visitNode(startNodeId, emptySet())
            !hasUnknownContentIds()
        }.onFailure { e ->
            timber.log.Timber.w(e)
        }.getOrNull() == true
    }
}
