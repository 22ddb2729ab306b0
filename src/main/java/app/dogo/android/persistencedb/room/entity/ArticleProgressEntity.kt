/*
 * Records how far each user has read each article, as one Room row per article and user pair.
 */
package app.dogo.android.persistencedb.room.entity

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    primaryKeys = ["articleId", "userId"],
    foreignKeys = [
        ForeignKey(
            entity = ArticleEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("articleId"),
            onUpdate = ForeignKey.NO_ACTION,
            onDelete = ForeignKey.CASCADE
        ),
    ]
)
data class ArticleProgressEntity(
    val articleId: String,
    val userId: String,
    val updatedAt: Long,
    val readPercentage: Float? = null,
)
