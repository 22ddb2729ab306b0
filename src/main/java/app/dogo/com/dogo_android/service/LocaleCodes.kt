package app.dogo.com.dogo_android.service

import java.util.Locale

/**
 * Turns the stored language codes into the locale an activity's context is wrapped with, and
 * into the language key content is stored under.
 */
object LocaleCodes {

    fun toLocale(code: String): Locale = LocaleMapper.toLocale(code)

    fun fromLanguage(code: String): Locale = toLocale(code)

    fun toLocaleCode(code: String): Locale = toLocale(code)

    fun toLanguageKey(code: String): String = LocaleMapper.mapLanguage(code)
}
