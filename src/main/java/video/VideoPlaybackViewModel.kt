package video

import androidx.lifecycle.J_2
import androidx.lifecycle.ViewModel
import app.dogo.trick.TorteTroSubmission

class VideoPlaybackViewModel(
    private val model: TorteTroSubmission
) : ViewModel() {

    val loading: J_2<Boolean> = J_2()
    /**
     * Read from the submission on every access, never cached.
     */
    val videoUrl: String
        get() = model.videoUrl
}
