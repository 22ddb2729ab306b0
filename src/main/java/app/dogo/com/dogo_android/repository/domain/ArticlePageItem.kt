/*
 * One article page, made of a header, an HTML body and exactly one media item, and parcelable
 * through kotlinx.parcelize.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticlePageItem(
    val header: String,
    val textHtml: String,
    val media: Media
): Parcelable {
    /**
     * Media is sealed, so a when over it can cover Image, Video and None exhaustively, with None
     * standing for a page without media.
     */
    sealed class Media: Parcelable {
        @Parcelize
        data class Image(val url: String): Media()
        @Parcelize
        data class Video(val videoId: Long, val isLocalized: Boolean = false): Media()
        @Parcelize
        object None: Media()
    }
}
