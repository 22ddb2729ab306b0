package app.dogo.android.persistencedb

import app.dogo.android.persistencedb.room.dao.BreedEntityDao
import app.dogo.android.persistencedb.room.entity.BreedEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The downloaded-content database as App's Koin hands it to the breed search. */
@RunWith(RobolectricTestRunner::class)
class ContentDatabaseTest {
    /** Robolectric creates the App for each test; App.onCreate starts Koin again. */
    @org.junit.After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun breedsAreStoredPerLocaleAndFoundByNameInAnyCase() = runBlocking {
        val dao = GlobalContext.get().get<BreedEntityDao>()
        dao.insertBreeds(
            BreedEntity("husky", "Siberian Husky", "en", 1),
            BreedEntity("husky", "Sibirischer Husky", "de", 1),
        )
        // A second insert of the same breed and locale replaces the row.
        dao.insertBreeds(BreedEntity("husky", "Husky", "en", 2))

        assertEquals(listOf("Husky"), dao.getBreeds("en").map { it.title })
        assertEquals("husky", dao.getBreedIdByName("sibirischer husky", "de"))
        assertNull(dao.getBreed("husky", "fr"))
    }
}
