/*
 * Keeps a quiz name and an optional video URL, turning the URL into player parameters, or null
 * without one.
 */
package app.dogo.com.dogo_android.quizv2.theory

import app.dogo.com.dogo_android.library.tricks.VideoPlayerData

class QuizTheoryContent(
    private val videoUrl: String?,
    val quizName: String
) {
    fun toVideoParams(): VideoPlayerData? {
        return videoUrl?.let { url ->
            VideoPlayerData(
                videoUrl = url,
                videoCoverTitleRes = null
            )
        }
    }
}
