/*
 * Argument error naming the article page and the quoted, non-numeric video id.
 */
package app.dogo.com.dogo_android.util.exceptions

class InvalidArticleVideoIdException(pageId: String, videoId: String) :
    IllegalArgumentException(
        "Article page $pageId has a video id that is not a number: \"$videoId\""
    )
