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

    /**
     * The app's content languages; [localeTag] is the two-letter language code. Unknown codes map
     * to ENGLISH.
     */
    enum class DogBreedSourceCompanion(val localeTag: String) {
        ENGLISH("en"),
        DUTCH("nl"),
        LITHUANIAN("lt"),
        GERMAN("de"),
        SPANISH("es"),
        RUSSIAN("ru"),
        PORTUGUESE("pt"),
        FRENCH("fr"),
        POLISH("pl"),
        SWEDISH("sv"),
        UKRAINIAN("uk");

        companion object {
            fun fromCode(code: String?): DogBreedSourceCompanion {
                val language = code?.takeIf { it.isNotBlank() }?.let { mapLanguage(it) }
                return entries.firstOrNull { it.localeTag == language } ?: ENGLISH
            }

            fun fromValue(value: String?): DogBreedSourceCompanion = fromCode(value)

            fun byIdOrDefault(id: String?): DogBreedSourceCompanion = fromCode(id)
        }
    }
}
