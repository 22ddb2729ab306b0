/*
 * Looks up a breed's health issue set in the user's language. It reads the stored language and
 * converts it with LocaleMapper before querying the DAO by breed id and that language.
 */
package app.dogo.com.dogo_android.repository.local

import app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDao
import app.dogo.android.persistencedb.room.entity.BreedHealthIssueSetEntity
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService

class BreedHealthIssueSetRepository(
    private val preferenceService: PreferenceService,
    private val breedHealthIssueSetDao: BreedHealthIssueSetEntityDao
) {

    suspend fun getBreedHealthIssueSet(breedId: String): BreedHealthIssueSetEntity? {
        val lang = preferenceService.getLanguage()
        // Whatever the DAO returns, null included, is passed straight back.
        return breedHealthIssueSetDao.getHealthIssueSet(
            breedId,
            LocaleMapper.mapLanguage(
                lang
            )
        )
    }
}
