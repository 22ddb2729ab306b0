package device

/** The user that [signInWithDog] signed in last; the backend stand-in outlives a test, so each test has its own. */
var signedInUser = ""

/** Signs in as a user who already has a dog on the backend stand-in (a returning user) and returns the dog's id. */
fun signInWithDog(user: String = "user-" + System.nanoTime(), dogName: String = "Rex"): String {
    signedInUser = user
    com.google.firebase.auth.FirebaseAuth.getInstance().signInWithCustomToken(user)
    val api = org.koin.java.KoinJavaComponent.get<api.ApiService>(api.ApiService::class.java)
    return kotlinx.coroutines.runBlocking {
        api.createDog(app.dogo.externalmodel.model.requests.DogCreateRequest(app.dogo.externalmodel.model.RemoteDogModel(name = dogName, gender = "male"))).dog.id
    }
}

/** Sends [body] to the backend stand-in with [method] on [path] and returns the answer's text. */
fun backend(method: String, path: String, body: String? = null): String =
    (java.net.URL(System.getProperty(backend.BackendServer.BASE_URL_PROPERTY) + path).openConnection() as java.net.HttpURLConnection).run {
        requestMethod = method
        setRequestProperty("Authorization", "Bearer $signedInUser")
        if (body != null) {
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
        }
        inputStream.use { String(it.readBytes()) }
    }
