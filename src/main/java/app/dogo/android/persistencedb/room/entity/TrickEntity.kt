package app.dogo.android.persistencedb.room.entity

/**
 * A trick row of the content database (table TrickEntity). The three order lists hold the ids of
 * the trick's image steps, video steps and alternative video steps in their display order.
 */
data class TrickEntity(
    val trickId: String,
    val name: String,
    val image: String,
    val categoryName: String,
    val categoryId: String,
    val examInstructions: String?,
    val examTimeLimit: Int?,
    val sortOrder: Int?,
    val isExam: Boolean,
    val hasProgress: Boolean,
    val updatedAt: Long,
    val videoId: String?,
    val localisedVideoId: String?,
    val introVideoId: String?,
    val videoThumbnail: String?,
    val description: String?,
    val descriptionHtml: String?,
    val locale: String,
    val imageStepOrder: List<String>,
    val videoStepOder: List<String>,
    val alternativeVideoStepOrder: List<String>,
    val locale_trickId: String = "${locale}_$trickId",
)
