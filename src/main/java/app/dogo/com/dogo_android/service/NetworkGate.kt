/*
 * Gates work on connectivity, either by wrapping a block or by checking alone.
 */
package app.dogo.com.dogo_android.service

interface NetworkGate {
    suspend fun <T> runIfOnline(requestBlock: suspend () -> T): T
    fun requireOnline()
}
