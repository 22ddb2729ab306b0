package app.dogo.com.dogo_android.tortetro

import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import app.dogo.trick.SurfaceTextureCallbacks
import com.google.android.material.button.MaterialButton

/**
 * The trainer-feedback playback screen's bindings. [progress] is the upload's percent, or null
 * while no upload runs.
 */
object TorteTroBindings {

    /** The player and its buttons are usable only while no upload runs. */
    @JvmStatic
    fun bindPlayer(playerContainer: FrameLayout, progress: Int?, retryButton: MaterialButton, actionButton: Button) {
        val isIdle = progress == null
        playerContainer.visibility = if (isIdle) View.VISIBLE else View.GONE
        retryButton.isEnabled = isIdle
        actionButton.isEnabled = isIdle
    }

    /** The upload controls show while an upload runs, with its percent. */
    @JvmStatic
    fun bindControls(controls: LinearLayout, progress: Int?, progressBar: ProgressBar, timeText: AppCompatTextView, thumbnail: ImageView) {
        controls.visibility = if (progress == null) View.GONE else View.VISIBLE
        thumbnail.visibility = controls.visibility
        progressBar.progress = progress ?: 0
        timeText.text = progress?.let { "$it%" }.orEmpty()
    }

    /** The video surface reports to [callbacks]. */
    @JvmStatic
    fun bindVideo(videoView: TextureView, callbacks: SurfaceTextureCallbacks?) {
        videoView.surfaceTextureListener = callbacks
    }
}
