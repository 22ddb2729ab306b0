/*
 * Declares an EventParam subclass whose constructor argument is "course_id".
 */
package app.dogo.shared.models.event

class CourseId : EventParam("course_id")
