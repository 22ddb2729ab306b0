/*
 * Defines suspend storage for survey screens: a count, a vararg insert, a list per locale, and a
 * single screen by content id and locale, which may be null.
 */
package app.dogo.android.persistencedb.room.dao

import app.dogo.android.persistencedb.room.entity.SurveyScreenEntity

interface SurveyScreenDao {
    suspend fun countSurveyScreens(): Long

    suspend fun insertSurveyScreens(vararg entity: SurveyScreenEntity)

    suspend fun getSurveyScreens(locale: String): List<SurveyScreenEntity>

    suspend fun getSurveyScreen(contentId: String, locale: String): SurveyScreenEntity?
}
