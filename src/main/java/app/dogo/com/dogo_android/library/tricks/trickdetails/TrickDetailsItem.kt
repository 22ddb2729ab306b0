package app.dogo.com.dogo_android.library.tricks.trickdetails

import app.dogo.com.dogo_android.tricks.items.TrickSteps
import app.dogo.com.dogo_android.tricks.items.VimeoVideoSteps

/**
 * The step-by-step content of a trick as its details screen shows it: image steps, steps marked
 * on one video, or one video per step.
 */
sealed class TrickDetailsItem {
    data class ImageTrickDetails(val steps: List<TrickSteps.Image.Step>) : TrickDetailsItem()

    data class VideoTrickDetails(
        val video: VimeoVideoSteps,
        val steps: List<TrickSteps.Video.Step>,
    ) : TrickDetailsItem()

    data class IndividualVideoTrickDetails(val steps: List<IndividualVideoStep>) : TrickDetailsItem() {
        data class IndividualVideoStep(val description: String, val videoUrl: String)
    }
}
