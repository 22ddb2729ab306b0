package app.dogo.externalmodel.model.responses

import app.dogo.externalmodel.model.TrickKnowledgeEvent

/**
 * The dog's trick knowledge and course progress after a rating is saved.
 */
data class SaveTrickKnowledgeResponse(
    val tricks: List<TrickKnowledgeEvent> = emptyList(),
    val courses: Map<String, CourseProgressModel> = emptyMap(),
)
