/*
 * Two Robolectric tests of the user repository. The first runs a sync against the local backend
 * and reads the result back through the repository. The second builds a version 7 user database by
 * hand and opens it with Room. BackendServer starts before each test and stops after it, and Koin
 * is stopped after each test too. In the sync test the order matters: the dog is created on the
 * backend before syncRemoteUserData runs, so the sync has a dog to store.
 */
package app.dogo.com.dogo_android.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.dogo.android.network.AuthTokenProvider
import app.dogo.android.persistencedb.room.database.UserDatabase
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import backend.BackendServer
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user repository stores what the backend holds in the user database and reads it back from there. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    /** Robolectric creates the App for each test; App.onCreate starts Koin again. */
    @org.junit.After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    /**
     * Runs before each test, so the API client a test builds has a server to reach.
     */
    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @After
    fun stopBackend() = BackendServer.stop()

    @Test
    fun syncedUserDataIsReadBackFromTheDatabase() = runBlocking {
        val auth = FirebaseAuth.getInstance().apply { signInWithCustomToken("user-1") }
        // getFreshToken answers with the uid of the user the sign-in above sets, or null while no
        // user is signed in.
        val tokens = object : AuthTokenProvider() {
            override fun getFreshToken() = auth.currentUser?.uid
        }
        val api = ApiClient("Dogo", "10.49.0", 1049000, tokens) { "en" }.createService()
        // The in-memory database lasts only as long as this test. Main-thread queries are allowed
        // because runBlocking runs the repository calls on the test thread.
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), UserDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = UserRepository(database.getUserDao(), database.getDogDao(), api, AuthService(auth), PreferenceService(ApplicationProvider.getApplicationContext()))
        // The dog exists on the backend before the sync, and its id is the value getCurrentDogId
        // is compared with.
        val created = api.createDog(DogCreateRequest(RemoteDogModel(name = "Rex", gender = "male"))).dog

        repository.syncRemoteUserData()

        // Both reads go through the repository after the sync, so they show what the sync wrote
        // into the in-memory database.
        assertEquals(created.id, repository.getCurrentDogId())
        assertEquals("Rex", repository.getDogProfile().name)
    }

    @Test
    fun userDatabaseAtVersion7OpensWithItsStoredUser() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The schema and row are written in raw SQL, and the stored version is set to 7. use
        // closes the handle, so Room opens the file itself afterwards.
        context.openOrCreateDatabase("user-v7.db", 0, null).use { db ->
            db.execSQL("CREATE TABLE `DogEntity` (`id` TEXT NOT NULL, `creatorId` TEXT NOT NULL, `name` TEXT, `breedId` TEXT, `customBreed` TEXT, `birthday` TEXT, `birthdayExact` INTEGER, `gender` TEXT, `avatarUrl` TEXT, `parentId` TEXT NOT NULL, `createTimeMs` INTEGER, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `UserEntity` (`id` TEXT NOT NULL, `currentDogId` TEXT NOT NULL, `abBucket` INTEGER, `isRoyalCaninUser` INTEGER DEFAULT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `PolicyEntity` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `ownerId` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // Only id and currentDogId are given, so abBucket and isRoyalCaninUser stay NULL.
            db.execSQL("INSERT INTO `UserEntity` (`id`, `currentDogId`) VALUES ('user-1', 'dog-1')")
            db.version = 7
        }
        // Room reads the stored version 7. If its own schema is newer, it must migrate the file
        // from there, and the read below passes only if the row survives that migration.
        val database = Room.databaseBuilder(context, UserDatabase::class.java, "user-v7.db").allowMainThreadQueries().build()

        // The safe calls turn a missing row into null, so the comparison fails rather than
        // throwing.
        assertEquals("dog-1", database.getUserDao().getUser("user-1")?.user?.currentDogId)
    }
}
