/*
 * Chooses the locales for the SDK's screens. There are three modes, tried in order: the AppCompat
 * per-app locales when useAppLocales is set, then the locale from KustomerOptions with fallbacks,
 * then the system locales. init copies both settings from the options, so it should run before any
 * localized context is built. getLocalizedContext applies the chosen list to a new configuration
 * context, while getKbLocale reduces the same choice to one Locale.
 */
package com.kustomer.ui.utils.helpers

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import com.kustomer.core.utils.log.KusLog
import com.kustomer.core.utils.log.Tags
import com.kustomer.ui.KustomerOptions
import com.kustomer.ui.utils.extensions.toNormalizedLangTag
import java.util.Locale

internal object KusLocalization {
    var localeFromOptions: Locale? = null
    var useAppLocales: Boolean = false

    private fun getLocaleList(
        context: Context
    ): LocaleListCompat {
        return when {
            // This wins whenever it is set, even if localeFromOptions is also set.
            useAppLocales -> AppCompatDelegate.getApplicationLocales()

            localeFromOptions != null -> {
                val overrideTag = localeFromOptions?.toNormalizedLangTag()
                // Override tag first, then the default locale and English as fallbacks
                var languageTags = listOf(Locale.getDefault().toLanguageTag(), Locale.ENGLISH.toLanguageTag())
                if (!overrideTag.isNullOrEmpty()) {
                    languageTags = listOf(overrideTag) + languageTags
                } else {
                    KusLog.kusLogError(
                        "${Tags.LOCALIZATION} Failed to get language tags for locale override ($localeFromOptions) in KustomerOptions.setUserLocale."
                    )
                }
                // Removes duplicates while keeping order: if the override and the default tag are
                // both "de", then "de,de,en" becomes "de,en".
                val distinctTags = mutableListOf<String>()
                for (tag in languageTags) {
                    if (!distinctTags.contains(tag)) {
                        distinctTags.add(tag)
                    }
                }
                LocaleListCompat.forLanguageTags(distinctTags.joinToString(","))
            }

            else -> LocaleManagerCompat.getSystemLocales(context)
        }
    }

    internal fun getKbLocale(): Locale {
        return when {
            useAppLocales ->
                AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

            localeFromOptions != null -> {
                val tag = (localeFromOptions ?: Locale.getDefault()).toNormalizedLangTag()
                // If normalization gives no tag, this falls back to the default locale's tag.
                Locale.forLanguageTag(tag ?: Locale.getDefault().toLanguageTag())
            }

            else -> Locale.getDefault()
        }
    }

    @Suppress("DEPRECATION")
    internal fun Context.getLocalizedConfig(): Configuration = resources.configuration.apply {
        // LocaleListCompat is turned into the platform LocaleList by way of its comma-separated
        // tag string.
        setLocales(LocaleList.forLanguageTags(getLocaleList(this@getLocalizedConfig).toLanguageTags()))
    }

    /**
     * IMPORTANT
     *
     * It is recommended to use this method wherever a [Context] is required since [createConfigurationContext]
     * alters the LocaleList and returns a context with the merged [configuration].
     */
    internal fun Context.getLocalizedContext(): Context =
        createConfigurationContext(getLocalizedConfig())

    internal fun init(options: KustomerOptions?) {
        // A null options argument leaves both fields as they were.
        options?.let {
            localeFromOptions = it.userLocale
            useAppLocales = it.useAppLocales
        }
    }
}
