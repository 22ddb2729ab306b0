package app.input.sensitive

import android.widget.TextView

/**
 * Reads a field's current text as a plain string; a view without text gives an empty string.
 */
internal object ViewTextReader {
    fun textOf(view: TextView): String = view.text?.toString().orEmpty()
}
