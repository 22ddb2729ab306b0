/*
 * Maps a trick document onto nested value types. Each nested type also has defaults and
 * @IgnoreExtraProperties, so stored fields with no matching property are skipped. Steps come in
 * three forms: text with an image, video text with a start time, and text paired with its own
 * video id. The optional summary carries its own steps with an icon type.
 */
package app.dogo.com.dogo_android.model

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * A trick as the content source delivers it. Like ArticleModel, every field has a default so the
 * class keeps the no-argument constructor that Firestore's object mapping needs.
 */
@IgnoreExtraProperties
data class TrickModel(
    val id: String = "",
    val locale: String = "",
    val updatedAt: Long = 0,
    val name: String = "",
    val image: String = "",
    val category: TrickCategory = TrickCategory(),
    val examInstructions: String? = null,
    val examTimeLimit: Int? = null,
    val sortOrder: Int? = null,
    val isExam: Boolean = false,
    val hasProgress: Boolean = false,
    val introVideoId: String? = null,
    val description: String? = null,
    val descriptionHtml: String? = null,
    val videoId: String? = null,
    val localisedVideoId: String? = null,
    val videoThumbnail: String? = null,
    val trickSteps: List<TrickStep> = listOf(),
    val videoSteps: List<TrickVideoStep> = listOf(),
    val alternativeVideoSteps: List<AlternativeVideoStep> = listOf(),
    val tags: List<TrickTag> = listOf(),
    val summary: TrickSummaryModel? = null,
) {
    /**
     * A document without a category still yields an empty TrickCategory rather than null.
     */
    @IgnoreExtraProperties
    data class TrickCategory(
        val id: String = "",
        val locale: String = "",
        val updatedAt: Long = 0,
        val name: String = "",
    )

    /**
     * The text-and-image form of a step, read from trickSteps.
     */
    @IgnoreExtraProperties
    data class TrickStep(
        val id: String = "",
        val locale: String = "",
        val updatedAt: Long = 0,
        val description: String = "",
        val image: String = "",
    )

    /**
     * startTime defaults to 0 when the stored step has none.
     */
    @IgnoreExtraProperties
    data class TrickVideoStep(
        val id: String = "",
        val locale: String = "",
        val updatedAt: Long = 0,
        val text: String = "",
        val startTime: Int = 0,
    )

    /**
     * Each alternative step points at its own video instead of a time in the trick's video.
     */
    @IgnoreExtraProperties
    data class AlternativeVideoStep(
        val id: String = "",
        val locale: String = "",
        val updatedAt: Long = 0,
        val text: String = "",
        val videoId: String = "",
    )

    /**
     * hidden defaults to false, so tags without the field count as visible.
     */
    @IgnoreExtraProperties
    data class TrickTag(
        val id: String = "",
        val locale: String = "",
        val updatedAt: Long = 0,
        val name: String = "",
        val hidden: Boolean = false,
    )

    /**
     * The summary is null when the document has none. Its steps default to an empty list.
     */
    @IgnoreExtraProperties
    data class TrickSummaryModel(
        val id: String = "",
        val locale: String = "",
        val updatedAt: Long = 0,
        val image: String? = null,
        val videoId: String? = null,
        val steps: List<Step> = listOf(),
    ) {
        /**
         * iconType is kept as the raw stored string.
         */
        @IgnoreExtraProperties
        data class Step(
            val text: String = "",
            val iconType: String = "",
        )
    }
}
