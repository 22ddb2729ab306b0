package locale

import android.content.res.Resources
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.service.PreferenceService

/**
 * The languages the app ships its texts in, and the one the user picked.
 */
class LanguageRepository(
    private val resources: Resources,
    private val preferenceService: PreferenceService,
) {
    fun getSupportedLanguages(): List<String> = resources.getStringArray(R.array.supported_languages).toList()

    /** Stores [language] as the app language; [PreferenceService.getLanguage] reads it back. */
    fun setLanguage(language: String) {
        preferenceService.setLanguage(language)
    }
}
