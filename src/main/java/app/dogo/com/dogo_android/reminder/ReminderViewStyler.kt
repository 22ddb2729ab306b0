/*
 * Sets the reminder screen's background and text according to the style in ReminderParameters,
 * using extension functions on the views. The same mapping runs in every style switch:
 * DOG_CREATION leaves the view untouched, WITHOUT_TIME and DEFAULT share one look, and ONBOARDING
 * has its own. @JvmStatic also exposes each extension as a static method of the object, so Java
 * and binding code can call it.
 */
package app.dogo.com.dogo_android.reminder

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.dogo.com.dogo_android.util.extensionfunction.setHighlightedStringRes
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2

/**
 * Applies Style-dependent presentation rules to the reminder screen.
 */
object ReminderViewStyler {

    @JvmStatic
    fun View.applyBackground(parameters: ReminderParameters) {
        when (parameters.style) {
            TrainingReminderScreen.Style.DOG_CREATION -> {}
            TrainingReminderScreen.Style.WITHOUT_TIME, TrainingReminderScreen.Style.DEFAULT -> setBackgroundColor(resources.getColor(ColorRes.reminder_background, null))
            // ONBOARDING replaces the whole background drawable instead of only setting a color.
            TrainingReminderScreen.Style.ONBOARDING -> background = ResourcesCompat.getDrawable(resources, DrawableRes.onboarding_background, null)
        }
    }

    @JvmStatic
    fun TextView.applyPlaceholderStyle(placeHolder: Boolean) {
        // When placeHolder is false the text is left as it is, so an earlier highlighted
        // placeholder is not cleared here.
        if (placeHolder) {
            setHighlightedStringRes(ResourceIds2.reminder_placeholder, ColorRes.reminder_accent)
        }
    }

    @JvmStatic
    fun TextView.applyTextStyle(parameters: ReminderParameters) {
        when (parameters.style) {
            TrainingReminderScreen.Style.DOG_CREATION -> {}
            TrainingReminderScreen.Style.WITHOUT_TIME, TrainingReminderScreen.Style.DEFAULT -> {
                text = resources.getString(ResourceIds2.reminder_text_default)
                setTextColor(resources.getColor(ColorRes.reminder_text, null))
            }
            TrainingReminderScreen.Style.ONBOARDING -> {
                text = resources.getString(ResourceIds2.reminder_text_onboarding)
                // Onboarding text uses the same accent color as the placeholder highlight.
                setTextColor(resources.getColor(ColorRes.reminder_accent, null))
            }
        }
    }
}
