package app.dogo.com.dogo_android.repository.domain

/**
 * A video of another dog doing a trick well; [contentId] is the video's id.
 */
data class GoodTrickExample(
    val contentId: Long,
    val dogName: String,
    val videoUrl: String,
    val imageUrl: String,
)
