/*
 * Wraps the result of saving trick knowledge. Success reads the saved trick events and the course
 * progress, keyed by string, from the wrapped response on each access.
 */
package app.dogo.com.dogo_android.library.tricks.rate

import app.dogo.externalmodel.model.TrickKnowledgeEvent
import app.dogo.externalmodel.model.responses.CourseProgressModel
import app.dogo.externalmodel.model.responses.SaveTrickKnowledgeResponse

sealed class TrickKnowledgeResponse {
    class Success(
        private val results: SaveTrickKnowledgeResponse,
    ) : TrickKnowledgeResponse() {
        val tricks: List<TrickKnowledgeEvent> get() = results.tricks
        val courses: Map<String, CourseProgressModel> get() = results.courses
    }
}
