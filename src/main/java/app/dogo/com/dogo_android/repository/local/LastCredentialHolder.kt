/*
 * Keeps the most recent auth credential in memory. It starts as null, each set replaces it, and
 * nothing here clears it.
 */
package app.dogo.com.dogo_android.repository.local

import com.google.firebase.auth.AuthCredential

class LastCredentialHolder {
    private var lastCredential: AuthCredential? = null

    fun getLastCredential(): AuthCredential? = lastCredential

    fun setLastCredential(lastCredential: AuthCredential) {
        this.lastCredential = lastCredential
    }
}
