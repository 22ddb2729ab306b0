/*
 * Singleton navigation result that makes the language dialog simply dismiss itself.
 */
package app.dogo.com.dogo_android.settings.language

object DismissResult : NavigationResult()
