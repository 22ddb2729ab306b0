/*
 * Distinct EventParam type built with "answers", usable as an event slot type.
 */
package app.dogo.shared.models.event

class AnswersParam : EventParam("answers")
