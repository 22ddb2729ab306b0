package app.dogo.com.dogo_android.login_v2

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider

/**
 * Sealed class representing the different types of login credentials.
 */

sealed class LoginCredentials {
    /**
     * CustomToken does not implement this, so not every LoginCredentials can yield an
     * AuthCredential.
     */
    interface CredentialsProvider {
        fun getCredential(): AuthCredential
    }

    // Credentials from a third-party provider
    data class ThirdPartyCredentials(private val credentials: AuthCredential) : LoginCredentials(),
        CredentialsProvider {
        override fun getCredential(): AuthCredential = credentials
    }

    // Custom token credentials
    data class CustomToken(val jwtToken: String) : LoginCredentials()

    // Email credentials (Email/Password)
    data class EmailCredentials(
        val password: String,
        val email: String,
        val name: String?,
        val newAccountFlag: Boolean
    ) : LoginCredentials(),
        CredentialsProvider {
            /**
             * A fresh credential is built on each call. name and newAccountFlag play no part in
             * it.
             */
            override fun getCredential(): AuthCredential =
                EmailAuthProvider.getCredential(email, password)
        }
}
