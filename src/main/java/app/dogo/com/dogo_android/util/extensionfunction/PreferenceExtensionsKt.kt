package app.dogo.com.dogo_android.util.extensionfunction

import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService

/** The content locale the league rows are stored under: the user's language as the content uses it. */
val PreferenceService.currentLeagueId: String
    get() = getUserLanguage(this)

/** The user's language as the content is stored under it. */
fun getUserLanguage(preferenceService: PreferenceService): String =
    LocaleMapper.mapLanguage(preferenceService.getLanguage())
