package app.dogo.analytics

/**
 * The Adjust token of the subscription event.
 */
object AppstackTokenProvider {
    fun get(): String = "subscription"
}
