/*
 * Stores one localized page of an article as a Room row, linked to that article because pageId
 * must equal an ArticleEntity id. Being Parcelable, a row can be passed between Android components
 * as it is.
 */
package app.dogo.android.persistencedb.room.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
    primaryKeys = ["pageId", "locale"],
    foreignKeys = [
        ForeignKey(
            entity = ArticleEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("pageId"),
            onUpdate = ForeignKey.NO_ACTION,
            onDelete = ForeignKey.CASCADE
        ),
    ]
)
data class ArticlePageEntity(
    val pageId: String,
    val header: String,
    val image: String? = null,
    val videoId: String? = null,
    val lokalisedVideoId: String? = null,
    val locale: String,
    val updatedAt: Long,
    val textHtml: String,
    @PrimaryKey
    val locale_pageId: String = locale + "_" + pageId,
) : Parcelable
