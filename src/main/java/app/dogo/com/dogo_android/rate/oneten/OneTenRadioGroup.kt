/*
 * Reads the rating as the integer label of the checked radio button, giving 0 when nothing is
 * checked or the label is not a number.
 */
package app.dogo.com.dogo_android.rate.oneten

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

class OneTenRadioGroup(context: Context?, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    fun getRatingById(viewId: Int): Int {
        return findViewById<RadioButton>(viewId)?.text?.toString()?.toIntOrNull() ?: 0
    }

    fun getRating() = getRatingById(checkedRadioButtonId)
}
