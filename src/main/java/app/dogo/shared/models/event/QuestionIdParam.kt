/*
 * Distinct EventParam type built with "question_id", usable as an event slot type.
 */
package app.dogo.shared.models.event

class QuestionIdParam : EventParam("question_id")
