package app.dogo.com.dogo_android.library

import android.text.format.DateUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import app.dogo.com.dogo_android.util.customview.ArcProgressBar
import app.tricks.TrickItem
import com.bumptech.glide.Glide

/**
 * Binding adapters of the library screens: the training timer, trick labels, favourite marks and
 * article images. Elapsed and total times are in seconds.
 */
object LibraryBindingAdapters {

    /** Share of the total time elapsed, in percent; no progress while the total is unknown. */
    @JvmStatic
    fun setTimerProgress(progressBar: ArcProgressBar, elapsedSeconds: Long?, totalSeconds: Long) {
        val elapsed = elapsedSeconds ?: 0L
        progressBar.progress = if (totalSeconds > 0) (elapsed * 100 / totalSeconds).toInt() else 0
    }

    /** Elapsed time as m:ss. */
    @JvmStatic
    fun setTimerText(view: TextView, elapsedSeconds: Long?, totalSeconds: Long) {
        view.text = DateUtils.formatElapsedTime(elapsedSeconds ?: 0L)
    }

    /** Time left until the total is reached, as m:ss; 0:00 once it is passed. */
    @JvmStatic
    fun setCounterText(view: TextView, elapsedSeconds: Long?, totalSeconds: Long) {
        view.text = DateUtils.formatElapsedTime((totalSeconds - (elapsedSeconds ?: 0L)).coerceAtLeast(0L))
    }

    @JvmStatic
    fun setTimerProgressText(view: TextView, elapsedSeconds: Long?, totalSeconds: Long) {
        view.text = DateUtils.formatElapsedTime(elapsedSeconds ?: 0L)
    }

    @JvmStatic
    fun setTimerDurationText(view: TextView, elapsedSeconds: Long?, totalSeconds: Long) {
        view.text = DateUtils.formatElapsedTime(totalSeconds)
    }

    /** Over the time limit the view shows its activated state. */
    @JvmStatic
    fun setOverLimit(view: View, overLimit: Boolean?) {
        view.isActivated = overLimit == true
    }

    /** A favourite trick shows the view in its selected state. */
    @JvmStatic
    fun setFavorite(view: View, favorite: Boolean) {
        view.isSelected = favorite
    }

    @JvmStatic
    fun setCategoryText(view: TextView, category: String?) {
        view.text = category
    }

    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    @JvmStatic
    fun setFavoriteChecked(view: Checkable, favorite: Boolean) {
        view.isChecked = favorite
    }

    @JvmStatic
    fun setChecked(view: Checkable, checked: Boolean) {
        view.isChecked = checked
    }

    /** The trick's name; a checked row shows the label in its selected state. */
    @JvmStatic
    fun bindLabel(view: TextView, item: TrickItem?, checked: Boolean?) {
        view.text = item?.content?.name
        view.isSelected = checked == true
    }
}
