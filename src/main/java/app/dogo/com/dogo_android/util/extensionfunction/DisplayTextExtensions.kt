package app.dogo.com.dogo_android.util.extensionfunction

import java.util.Locale

/**
 * The text as a label or menu entry shows it: its first letter in upper case ("week" gives "Week").
 */
fun String.formatForDisplay(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }
