package app.dogo.screen

import app.dogo.com.dogo_android.survey_v2.util.nodegraph.SurveyGraph

/**
 * Tracks progress through a survey graph, weighted by the longest path
 * left from the current node.
 */
class GraphProgressTracker {

    private var graph: SurveyGraph? = null

    fun findNode(nodeId: String): SurveyGraph.GraphNode.Content? = graph?.flatStructure?.get(nodeId)


    fun getProgress(currentNodeIndex: Int, nodeId: String): Float {
        val n = findNode(nodeId) ?: return 0f
        // Example: index 2 with a longest path of 3 gives (2+1)/(2+3) = 0.6. Returns 0 before
        // setGraph or for an unknown node.
        return (currentNodeIndex + 1).toFloat() / (currentNodeIndex + n.longestPathLength)
    }

    fun setGraph(graph: SurveyGraph) {
        this.graph = graph
    }

    companion object
}
