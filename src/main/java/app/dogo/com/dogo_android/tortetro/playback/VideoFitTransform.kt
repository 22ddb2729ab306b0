/*
 * Builds a TextureView matrix that makes a video fill the view without distortion, cropping
 * whatever overflows. A TextureView stretches content to its bounds, so the matrix enlarges one
 * axis to restore the video's aspect ratio, keeping the view's center fixed.
 */
package app.dogo.com.dogo_android.tortetro.playback

import android.graphics.Matrix
import android.media.MediaPlayer
import android.view.TextureView
import kotlin.math.max

internal object VideoFitTransform {
    fun computeVideoMatrix(
        textureView: TextureView,
        mediaPlayer: MediaPlayer,
    ): Matrix {
        val textureViewSize =
            VideoSize(
                width = textureView.width,
                height = textureView.height,
            )
        val videoSize =
            VideoSize(
                width = mediaPlayer.videoWidth,
                height = mediaPlayer.videoHeight,
            )

        // Compute scale to fill TextureView (auto-crop) while preserving video aspect ratio
        val scaleX = textureViewSize.width.toFloat() / videoSize.width
        val scaleY = textureViewSize.height.toFloat() / videoSize.height
        // For example, a 1080x1920 view showing 1920x1080 video gives scaleX 0.5625, scaleY about
        // 1.778 and maxScale 1.778.
        val maxScale = max(scaleX, scaleY)

        // Continuing the example, scaledX is about 3.16 and scaledY is 1, so the stretched 1080
        // width becomes about 3413, which matches 16:9 against the 1920 height.
        val scaledX = maxScale / scaleX
        val scaledY = maxScale / scaleY

        return createScaleMatrix(
            scaleX = scaledX,
            scaleY = scaledY,
            pivotX = textureViewSize.width / 2.0f,
            pivotY = textureViewSize.height / 2.0f,
        )
    }

    private fun createScaleMatrix(
        scaleX: Float,
        scaleY: Float,
        pivotX: Float,
        pivotY: Float,
    ): Matrix =
        Matrix().apply {
            // Scaling about the center makes the crop equal on both sides.
            setScale(scaleX, scaleY, pivotX, pivotY)
        }

    private class VideoSize(val width: Int, val height: Int)
}
