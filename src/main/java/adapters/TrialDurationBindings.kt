package adapters

import android.widget.TextView
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.enums.TrialDuration

/**
 * Texts of a streak goal ([TrialDuration]): its length in days, and what the goal asks for. A
 * missing goal clears the text.
 */
object TrialDurationBindings {
    @JvmStatic
    fun setTrialDurationText(view: TextView, duration: TrialDuration?) = bindTitle(view, duration)

    @JvmStatic
    fun bindTitle(view: TextView, duration: TrialDuration?) {
        view.text = duration?.let { view.resources.getString(R.string.streak_goal_days, it.trackingValue) }
    }

    @JvmStatic
    fun bindSubtitle(view: TextView, duration: TrialDuration?) {
        view.text = duration?.let { view.resources.getString(R.string.streak_goal_subtitle, it.trackingValue) }
    }
}
