/*
 * Holds one localized trick step; its key defaults to locale, underscore, stepId, e.g. "en_sit".
 */
package app.dogo.android.persistencedb.room.entity

data class TrickStepEntity(
    val stepId: String,
    val description: String,
    val image: String,
    val locale: String,
    val updatedAt: Long,
    val locale_stepId: String = "${locale}_$stepId"
)
