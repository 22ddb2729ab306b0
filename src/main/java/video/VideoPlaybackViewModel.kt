/*
 * Wraps the fragment's submission, exposing its video URL and a loading flag that the fragment
 * sets.
 */
package video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dogo.trick.TorteTroSubmission

class VideoPlaybackViewModel(
    private val model: TorteTroSubmission
) : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val videoUrl: String
        get() = model.videoUrl
}
