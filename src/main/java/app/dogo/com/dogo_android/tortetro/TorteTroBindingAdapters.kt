package app.dogo.com.dogo_android.tortetro

import androidx.databinding.BindingAdapter

/**
 * Binding adapters of the trainer feedback layouts.
 */
object TorteTroBindingAdapters {

    /** Gives the record button its time limit and the handler it reports start and stop to. */
    @JvmStatic
    @BindingAdapter("timeLimitSec", "recordHandler")
    fun setRecordingButton(
        button: VideoRecordingButton,
        timeLimitSec: Long,
        handler: VideoRecordingButton.RecordingButtonListener?,
    ) {
        button.timeLimitSec = timeLimitSec
        button.listener = handler
    }
}
