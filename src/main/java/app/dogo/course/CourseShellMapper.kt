/*
 * Converts a course shell response model into the app's CourseShell value.
 */
package app.dogo.course

import app.dogo.externalmodel.model.responses.CourseShellModel

/**
 * Passes each field across under the same name, except id, courseColor and courseTextColor, which
 * fill courseId, courseColorHex and courseTextColorHex.
 */
fun CourseShellModel.toCourseShell() = CourseShell(
    courseId = id,
    name = name,
    category = category,
    courseColorHex = courseColor,
    courseTextColorHex = courseTextColor,
    benefits = benefits,
    heroImage = heroImage,
    libraryImage = libraryImage,
    description = description,
    shortDescription = shortDescription,
    introDescription = introDescription,
    sortOrder = sortOrder,
    tags = tags
)
