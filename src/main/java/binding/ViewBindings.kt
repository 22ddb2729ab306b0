/*
 * Extension functions that fill Android views from schedule data: buttons get a formatted date or
 * time, a list gets a dog-log adapter and one divider, a view gets a tinted background and a
 * remote icon, a text view gets a time range, and a text switcher gets a month name with fade
 * animations. Each function does nothing when its input is null, so the view keeps its previous
 * content. @JvmStatic on these object members lets Java and binding code call them as static
 * methods.
 */
package binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems
import app.dogo.com.dogo_android.service.Utilities
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.google.android.material.button.MaterialButton
import decoration.DrawableDivider
import tagpicker.DogLogAdapter
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.dogo.resources.DrawableRes

object ViewBindings {
    @JvmStatic
    fun MaterialButton.setDateText(timestampMs: Long?) {
        timestampMs?.let {
            // A new formatter is built on each call and uses the default locale and time zone,
            // giving the day number, full month name and four-digit year.
            text = SimpleDateFormat("d MMMM, yyyy", Locale.getDefault()).format(Date(it))
        }
    }

    @JvmStatic
    fun MaterialButton.setTimeText(hours: Int?, minutes: Int?) {
        // Both parts must be present; if either is null the button keeps its old text.
        if (hours != null && minutes != null) {
            text = Utilities.formatTimeOfDay(context, hours, minutes)
        }
    }

    @JvmStatic
    fun RecyclerView.bindDogLogs(
        result: List<ScheduleItems.ScheduleEvent>?,
        callback: DogLogAdapter.ClickListener?,
    ) {
        if (result != null && callback != null) {
            // The adapter holds a fixed list, so each bind sets a new one with the current list.
            adapter =
                DogLogAdapter(
                    result,
                    callback,
                )
            // Checking the count keeps repeated binds from stacking one more divider each time;
            // side padding 0 lets the divider span the full width.
            @Suppress("ktlint:standard:wrapping")
            if (itemDecorationCount ==
                0
            ) {
                addItemDecoration(DrawableDivider(context, 0))
            }
        }
    }

    @JvmStatic
    fun View.bindLogBackground(
        dogLog: ScheduleItems.ScheduleEvent?,
        imageView: ImageView,
    ) {
        dogLog?.let {
            setBackgroundResource(DrawableRes.log_background)

            // The tint is applied over the background set just above; Color.parseColor throws
            // IllegalArgumentException if the hex string cannot be parsed.
            backgroundTintList =
                ColorStateList.valueOf(
                    Color.parseColor(it.style.backgroundHex),
                )

            val imageUrl = it.style.iconUrl
            // enqueue returns at once, and the image is set on imageView later, when loading
            // finishes.
            SingletonImageLoader
                .get(imageView.context)
                .enqueue(
                    ImageRequest.Builder(imageView.context).data(imageUrl)
                        .target(imageView)
                        .build(),
                )
        }
    }

    @JvmStatic
    fun TextView.bindLogText(log: ScheduleItems.ScheduleEvent?) {
        log?.let {
            val startTime =
                TimeUtils.formatTimeOfDayWrapped(it.startTimeOfDayMs)
            val endTime = it.endTimeOfDayMs?.let { time -> TimeUtils.formatTimeOfDayWrapped(time) }
            // With no end time the text is only the start time; otherwise it reads "start - end".
            text = endTime?.let { "$startTime - $it" } ?: startTime
        }
    }

    @JvmStatic
    fun TextSwitcher.setMonthText(monthNumber: Int?) {
        // The fade animations are loaded only on the first call, or whenever either one has been
        // cleared.
        if (inAnimation == null || outAnimation == null) {
            inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
            outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
        }
        monthNumber?.let {
            // The month index is zero-based in the default locale's month names, so 0 gives
            // January.
            setText(
                DateFormatSymbols().months[it])
        }
    }
}
