// Stand-in for Firebase Installations (com.google.firebase:firebase-installations, not served): the type the DI modules hand on.
package com.google.firebase.installations

class FirebaseInstallations private constructor() {
    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
