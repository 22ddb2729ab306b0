package app.dogo.com.dogo_android.repository.local

import app.dogo.android.persistencedb.room.dao.BreedEntityDao
import app.dogo.android.persistencedb.room.entity.BreedEntity
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.extensionfunction.toDogBreed
import java.text.Collator
import java.util.Locale

class BreedRepository (
    private val preferenceService: PreferenceService,
    private val breedEntityDao: BreedEntityDao,
){
    /**
     * Get all available breeds of dogs
     *
     * @return List of [DogBreed] sorted by user language
     */
    suspend fun getAllBreeds(): List<DogBreed> {
        val lang = preferenceService.getLanguage()
        val mappedLanguage = LocaleMapper.mapLanguage(
            lang
        )
        // Sorting uses a Collator for the user's language, not plain string order, so accented
        // names land where that language expects.
        return breedEntityDao.getBreeds(mappedLanguage).map(BreedEntity::toDogBreed)
            .sortedWith { a, b -> compareBreedsByName(mappedLanguage, a, b) }
    }

    /**
     * Get breed details by breed id
     *
     * @param breedId Id of selected breed
     *
     * @return [DogBreed]
     */
    suspend fun getBreed(breedId: String): DogBreed {
        val lang = preferenceService.getLanguage()
        return breedEntityDao.getBreedOrEmpty(
            breedId,
            LocaleMapper.mapLanguage(
                lang
            )
        ).toDogBreed()
    }

    /**
     * Get breed id by breed name
     *
     * @param name Name of selected breed
     *
     * @return String
     */
    suspend fun getBreedIdByName(name: String): String? = breedEntityDao.getBreedIdByName(
        name.trim(),
        LocaleMapper.mapLanguage(
            preferenceService.getLanguage()
        )
    )

    /**
     * The Locale is built from the mapped language code, so the sort follows that language's
     * collation rules.
     */
    private fun compareBreedsByName(language: String, a: DogBreed, b: DogBreed): Int =
        with(Collator.getInstance(Locale(language))) {
            return@with this.compare(a.name, b.name)
        }
}
