package app.dogo.android.persistencedb.room.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting the referenced step or video also deletes this row.
 */
@Entity(
    primaryKeys = ["stepId", "locale"],
    foreignKeys = [
        ForeignKey(
            entity = StepEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("stepId"),
            onUpdate = ForeignKey.NO_ACTION,
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ArticleVideoEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("videoId"),
            onUpdate = ForeignKey.NO_ACTION,
            onDelete = ForeignKey.CASCADE
        ),
    ]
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
