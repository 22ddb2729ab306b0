/*
 * Result that asks for no follow-up action; the language dialog only dismisses itself.
 */
package app.dogo.com.dogo_android.settings.language

object IdleState : LanguageSelectResult()
