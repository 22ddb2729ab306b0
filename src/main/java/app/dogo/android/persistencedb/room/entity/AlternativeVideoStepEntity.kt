/*
 * Stores one step's localized text and video as a Room row, keyed by step and locale.
 */
package app.dogo.android.persistencedb.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    primaryKeys = ["stepId", "locale"],
)
data class AlternativeVideoStepEntity(
    val stepId: String,
    val text: String,
    val videoId: String,
    val locale: String,
    val updatedAt: Long,
    @PrimaryKey
    val locale_stepId: String = locale + "_" + stepId,
)
