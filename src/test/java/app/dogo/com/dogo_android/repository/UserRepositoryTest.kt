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

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @After
    fun stopBackend() = BackendServer.stop()

    @Test
    fun syncedUserDataIsReadBackFromTheDatabase() = runBlocking {
        val auth = FirebaseAuth.getInstance().apply { signInWithCustomToken("user-1") }
        val tokens = object : AuthTokenProvider() {
            override fun getFreshToken() = auth.currentUser?.uid
        }
        val api = ApiClient("Dogo", "10.49.0", 1049000, tokens) { "en" }.createService()
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), UserDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = UserRepository(database.getUserDao(), database.getDogDao(), api, AuthService(auth), PreferenceService(ApplicationProvider.getApplicationContext()))
        val created = api.createDog(DogCreateRequest(RemoteDogModel(name = "Rex", gender = "male"))).dog

        repository.syncRemoteUserData()

        assertEquals(created.id, repository.getCurrentDogId())
        assertEquals("Rex", repository.getDogProfile().name)
    }
}
