package app.dogo.com.dogo_android.view.dailytraining

import android.view.View

/**
 * The one click listener a view registers with its superclass; clicks go on to [onClickListener],
 * which the view sets in place of its own listener slot.
 */
class ClickListenerDelegate : View.OnClickListener {
    var onClickListener: View.OnClickListener? = null

    override fun onClick(v: View) {
        onClickListener?.onClick(v)
    }
}
