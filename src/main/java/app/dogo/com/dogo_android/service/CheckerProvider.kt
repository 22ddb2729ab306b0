/*
 * Supplies the NetworkChecker that NetworkGateImpl asks before network work.
 */
package app.dogo.com.dogo_android.service

interface CheckerProvider {
    fun getChecker(): NetworkChecker
}
