package app.dogo.com.dogo_android.service

import java.util.Locale

/**
 * Maps the stored language codes ("en", "pt-BR", "pt_BR") to locales.
 */
object LocaleMapper {

    fun toLocale(code: String): Locale = Locale.forLanguageTag(code.replace('_', '-'))

    fun toTwoDigitCode(code: String): String = toLocale(code).language
}
