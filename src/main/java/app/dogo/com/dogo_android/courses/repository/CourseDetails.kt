package app.dogo.com.dogo_android.courses.repository

/**
 * The course domain model goes under several names in its callers. [CourseItem] is its fullest
 * form: a hydrated course shell joined with the dog's course progress, from which status,
 * completion, certificate and feedback card are computed.
 */
typealias CourseDetails = CourseItem

typealias CourseWithProgress = CourseItem
