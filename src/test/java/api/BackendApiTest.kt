package api

import app.dogo.android.network.AuthTokenProvider
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own Retrofit client against the local backend stand-in: what one endpoint writes, another reads. */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {
    /** Robolectric creates the App for each test; App.onCreate starts Koin again. */
    @org.junit.After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    private val tokens = object : AuthTokenProvider() {
        override fun getFreshToken() = "user-1"
    }

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @After
    fun stopBackend() = BackendServer.stop()

    @Test
    fun dogCreatedThroughTheDogEndpointIsListedOnTheUser() = runBlocking {
        val api = ApiClient("Dogo", "10.49.0", 1049000, tokens) { "en" }.createService()

        val created = api.createDog(DogCreateRequest(RemoteDogModel(name = "Rex", gender = "male")))

        assertEquals("Rex", api.getUserApiModel().dogs.getValue(created.dog.id).name)
    }
}
