/*
 * Checks how the trick progress DAO's updateLastViewed writes to an in-memory ProgressDatabase. It
 * covers two cases: a row created for a trick with no stored progress, and an existing row where
 * only lastViewedAt changes.
 */
package app.dogo.android.persistencedb

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dogo.android.persistencedb.room.database.ProgressDatabase
import app.dogo.android.persistencedb.room.entity.TrickProgressEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressDatabaseTest {
    /** Robolectric creates the App for each test; App.onCreate starts Koin again. */
    @org.junit.After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    /**
     * JUnit makes a new test-class instance per test, so each test gets its own empty database.
     * allowMainThreadQueries lets DAO calls made straight from the test thread pass Room's
     * main-thread check.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ProgressDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = database.getTrickProgressDao()

    @Test
    fun viewingANewTrickStoresItAsViewedFromTheLibrary() = runBlocking {
        dao.updateLastViewed(trickId = "sit", dogId = "dog-1", viewedAt = 1000)

        val stored = dao.getTrickProgress("dog-1", "sit")!!
        assertEquals(1000L, stored.lastViewedAt)
        // A row created by updateLastViewed is flagged as viewed from the library.
        assertTrue(stored.wasViewedFromLibrary)
    }

    @Test
    fun viewingAgainKeepsTheUpdateTimeAndFlagsOfTheStoredProgress() = runBlocking {
        dao.insertTrickProgress(TrickProgressEntity("sit", "dog-1", updatedAt = 42, wasViewedFromPrograms = true))

        dao.updateLastViewed(trickId = "sit", dogId = "dog-1", viewedAt = 2000)

        // Only lastViewedAt moves, to 2000. updatedAt 42 and wasViewedFromPrograms stay as stored,
        // and wasViewedFromLibrary keeps its constructor default rather than being set.
        assertEquals(
            TrickProgressEntity("sit", "dog-1", updatedAt = 42, lastViewedAt = 2000, wasViewedFromPrograms = true),
            dao.getTrickProgress("dog-1", "sit"),
        )
    }
}
