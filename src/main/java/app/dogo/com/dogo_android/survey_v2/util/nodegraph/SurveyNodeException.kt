/*
 * Sealed errors for survey graph checks, each building its message on demand from what it holds.
 */
package app.dogo.com.dogo_android.survey_v2.util.nodegraph

sealed class SurveyNodeException : Exception() {
    /**
     * Path [a, b] yields "Circular dependency detected: a -> b".
     */
    class CircularDependencyException(private val nodePath: List<String>) : SurveyNodeException() {
        override val message: String
            get() = "Circular dependency detected: ${nodePath.joinToString(" -> ")}"
    }

    class MissingDestinationNodeException(private val nodeId: String) : SurveyNodeException() {
        override val message: String
            get() = "Destination node with id $nodeId not found"
    }
}
