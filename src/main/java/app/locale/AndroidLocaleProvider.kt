/*
 * Provides the device's locale list and parses language tags for the locale layer. getLocales
 * wraps the platform default list in a LocaleListCompat and caches it. It rebuilds only when the
 * platform returns a different list instance. Both cache fields are updated together under one
 * lock. parseLanguageTag logs an error when a tag resolves to the root locale, but it still
 * returns that locale.
 */
package app.locale

import android.os.LocaleList
import android.util.Log
import java.util.Locale

class AndroidLocaleProvider : LocaleProvider {
    private var cachedLocaleList: LocaleListCompat? = null
    private var platformLocaleList: LocaleList? = null
    private val lock = Any()

    override fun getLocales(): LocaleListCompat {
        // The default list is read outside the lock; the identity check inside the lock decides
        // whether the cache is reused.
        val newPlatformList = LocaleList.getDefault()
        synchronized(lock) {
            val existing = cachedLocaleList
            // The cached list is rebuilt whenever the platform hands out a different list instance
            if (existing == null || newPlatformList !== platformLocaleList) {
                val size = newPlatformList.size()
                val wrappers = ArrayList<LocaleWrapper>(size)
                for (i in 0 until size) {
                    wrappers.add(LocaleWrapper(newPlatformList[i]))
                }
                val newList = LocaleListCompat(wrappers)
                platformLocaleList = newPlatformList
                cachedLocaleList = newList
                return newList
            }
            return existing
        }
    }

    override fun parseLanguageTag(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // Comparing tags catches a parse that fell back to the root locale; a tag that resolves to
        // "und" is logged, not rejected.
        if (locale.toLanguageTag() == Locale.ROOT.toLanguageTag()) {
            Log.e(
                LocaleLogTag.tag(),
                "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. " +
                    "Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
            )
        }
        return locale
    }
}
