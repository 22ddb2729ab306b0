/*
 * Wraps a java.util.Locale so that equality, hashing and the string form all go through its
 * language tag; two wrappers whose locales give the same tag are equal.
 */
package app.locale

import java.util.Locale

class LocaleWrapper(
    val platformLocale: Locale
) {
    constructor(languageTag: String) : this(LocaleProviders.current().parseLanguageTag(languageTag))

    fun toLanguageTag(): String {
        return LocaleTags.toLanguageTag(platformLocale)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true
        // Comparing tags rather than Locale objects keeps equals consistent with hashCode, which
        // hashes the same tag.
        return this.toLanguageTag() == other.toLanguageTag()
    }

    override fun hashCode(): Int {
        return this.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return this.toLanguageTag()
    }

    companion object
}
