/*
 * Turns trick and article identifiers into support URLs using remote config. Tricks are looked up
 * by the user's mapped locale, and numeric article IDs by a reverse search of a lookup table.
 */
package app.dogo.com.dogo_android.support.kustomer

import android.text.TextUtils
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.support.SupportArticleRepository

/**
 * Resolves trick and article IDs for Kustomer using remote config.
 */
class KustomerContentResolver(
    private val remoteConfigService: RemoteConfigReader,
    private val preferenceService: PreferenceService,
) : SupportArticleRepository {

    private fun languageCode(): String =
        LocaleMapper.mapLocale(preferenceService.getLocale())

    override fun getTrickUrl(trickId: String): String =
        remoteConfigService.getKustomerTrick(languageCode(), trickId).orEmpty()

    override fun getArticleUrl(articleId: String): String {
        // Non-numeric IDs skip the lookup and are returned unchanged.
        if (TextUtils.isDigitsOnly(articleId)) {
            val lookup = remoteConfigService.getKustomerZendeskArticleLookup()
            // Takes the first key whose value equals the ID; if nothing matches, the ID itself
            // comes back.
            return lookup.filterValues { it == articleId }.keys.firstOrNull() ?: articleId
        }
        return articleId
    }
}
