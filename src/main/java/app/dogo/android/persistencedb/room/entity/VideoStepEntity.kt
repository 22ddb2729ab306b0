/*
 * Holds a localized video step with a start time; its key defaults to locale, underscore, stepId.
 */
package app.dogo.android.persistencedb.room.entity

data class VideoStepEntity(
    val stepId: String,
    val text: String,
    val locale: String,
    val startTime: Int,
    val updatedAt: Long,
    val locale_stepId: String = "${locale}_$stepId"
)
