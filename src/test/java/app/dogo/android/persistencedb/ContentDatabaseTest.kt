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

/** The downloaded-content database as App's Koin hands it out, filled on its creation with the app's shipped content. */
@RunWith(RobolectricTestRunner::class)
class ContentDatabaseTest {
    /** Robolectric creates the App for each test; App.onCreate starts Koin again. */
    @org.junit.After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun breedsAreStoredPerLocaleAndFoundByNameInAnyCase() = runBlocking {
        val dao = GlobalContext.get().get<BreedEntityDao>()
        // Besides the shipped breeds: a German one, and the shipped husky replaced by a second insert.
        dao.insertBreeds(BreedEntity("husky", "Sibirischer Husky", "de", 1), BreedEntity("husky", "Husky", "en", 2))

        assertEquals(setOf("Labrador Retriever", "Beagle", "Husky"), dao.getBreeds("en").map { it.title }.toSet())
        assertEquals("husky", dao.getBreedIdByName("sibirischer husky", "de"))
        assertNull(dao.getBreed("husky", "fr"))
    }
}
