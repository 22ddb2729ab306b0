package app.dogo.com.dogo_android.inappmessaging

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

class OneTenRadioGroup(context: Context?, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    // Returns the numeric label of the given button, or 0 when it is missing or not a number
    fun getRatingById(viewId: Int): Int {
        val view = findViewById<RadioButton>(viewId)
        return view?.text?.toString()?.toIntOrNull() ?: 0
    }

    /**
     * Returns 0 when nothing is checked: checkedRadioButtonId is then -1, which matches no view,
     * so the lookup yields null.
     */
    fun getRating(): Int {
        val view = findViewById<RadioButton>(checkedRadioButtonId)
        return view?.text?.toString()?.toIntOrNull() ?: 0
    }
}
