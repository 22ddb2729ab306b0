package app.dogo.com.dogo_android.settings.language

/**
 * How the language dialog closes: with a chosen language, with a message, or just dismissed.
 */
sealed class NavigationResult

/** The user chose [language]; it is handed back to the screen that opened the dialog. */
data class SelectedResult(val language: String) : NavigationResult()

/** Closes the dialog after showing [message] (nothing is shown when it is empty). */
data class MessageResult(val message: String) : NavigationResult()
