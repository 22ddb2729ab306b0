/*
 * Embeds a platform TimePicker view in Compose and reports each time change as a Time value. The
 * picker is inflated from a layout resource, switched to 24-hour mode when the device uses that
 * format, and set to the given hour and minute. Its change listener then forwards each new hour
 * and minute to the caller's callback.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.dogo.resources.ResourceIds
import app.onboarding.survey.Time

@Composable
internal fun TimePicker(
    timePickerData: Time,
    onTimeSelected: (Time) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The clock format is read once and kept across recompositions.
    val is24Hour = remember { DateFormat.is24HourFormat(context) }
    // The factory is rebuilt only when the data, context or callback changes.
    val factory: (Context) -> TimePicker = remember(timePickerData, context, onTimeSelected) {
        { viewContext ->
            createTimePicker(
                context = context,
                is24Hour = is24Hour,
                data = timePickerData,
                onTimeSelected = onTimeSelected,
                viewContext = viewContext
            )
        }
    }
    AndroidView(
        factory = factory,
        modifier = modifier
    )
}

private fun createTimePicker(
    context: Context,
    is24Hour: Boolean,
    data: Time,
    onTimeSelected: (Time) -> Unit,
    viewContext: Context
): TimePicker {
    // The FrameLayout only supplies layout parameters; attachToRoot is false, so the inflated view
    // is returned unattached, and the cast requires the layout's root to be a TimePicker.
    val timePicker = LayoutInflater.from(viewContext).inflate(
        ResourceIds.timePicker,
        FrameLayout(context),
        false
    ) as TimePicker
    timePicker.setIs24HourView(is24Hour)
    timePicker.hour = data.hour
    timePicker.minute = data.minute
    // The listener is attached after the initial hour and minute are set, so those starting values
    // do not fire onTimeSelected.
    timePicker.setOnTimeChangedListener { view, hour, minute ->
        onTimeChanged(
            onTimeSelected,
            view,
            hour,
            minute
        )
    }
    return timePicker
}

private fun onTimeChanged(
    onTimeSelected: (Time) -> Unit,
    timePicker: TimePicker,
    hour: Int,
    minute: Int,
) {
    onTimeSelected(Time(hour, minute))
}
