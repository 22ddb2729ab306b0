package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.app.TimePickerDialog
import android.text.format.DateFormat
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey

/**
 * Opens [screen], the next step of a flow; when the flow has no next step, returns to the screen
 * tagged [returnTag] that started it.
 */
fun FragmentActivity.navigateToScreen(screen: BaseScreenKey?, returnTag: String) {
    if (screen != null) openScreen(screen) else popBackToTag(returnTag)
}

/** Shows a time picker set to [hour]:[minute] and hands the chosen time to [onTimeSet]. */
fun Activity.showTimePicker(hour: Int, minute: Int, onTimeSet: (hour: Int, minute: Int) -> Unit) {
    TimePickerDialog(this, { _, h, m -> onTimeSet(h, m) }, hour, minute, DateFormat.is24HourFormat(this)).show()
}
