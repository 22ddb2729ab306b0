/*
 * Functional interface whose one suspending call turns a URL into string content.
 */
package app.dogo.shared.inbox

fun interface ContentFetcher {
    suspend fun fetch(url: String): String
}
