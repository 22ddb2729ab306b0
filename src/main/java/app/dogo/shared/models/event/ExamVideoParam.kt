/*
 * Declares an EventParam subclass whose constructor argument is "exam_video".
 */
package app.dogo.shared.models.event

class ExamVideoParam : EventParam("exam_video")
