/*
 * Abstracts the online test so gates can use any implementation.
 */
package app.dogo.com.dogo_android.service

interface NetworkChecker {
    fun isOnline(): Boolean
}
