/*
 * Distinct EventParam type built with "quiz_id", usable as an event slot type.
 */
package app.dogo.shared.models.event

class QuizIdParam : EventParam("quiz_id")
