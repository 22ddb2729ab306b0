/*
 * Makes "exam_id" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class ExamIdKey : EventParam("exam_id")
