package app.dogo.support

/**
 * Supplies an ID token; invokes [completion] with the token.
 */
fun interface IdTokenProvider {
    /**
     * The completion receives a nullable String, so callers must handle a missing token.
     */
    fun fetchIdToken(completion: (String?) -> Unit)
}
