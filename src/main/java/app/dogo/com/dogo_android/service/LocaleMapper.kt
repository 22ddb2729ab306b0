package app.dogo.com.dogo_android.service

import java.util.Locale

/**
 * Maps the stored language codes ("en", "pt-BR", "pt_BR") to locales, locale tags ("pt-BR") and
 * two-letter language codes ("pt").
 */
object LocaleMapper {

    fun toLocale(code: String): Locale = Locale.forLanguageTag(code.replace('_', '-'))

    fun map(code: String): String = toLocale(code).toLanguageTag()

    fun mapLocale(code: String): String = map(code)

    fun toContentLocale(code: String): String = map(code)

    fun mapLanguage(code: String): String = toLocale(code).language

    fun toLocaleCode(code: String): String = mapLanguage(code)

    fun toLocaleKey(code: String): String = mapLanguage(code)

    fun toTwoDigitCode(code: String): String = mapLanguage(code)
}
