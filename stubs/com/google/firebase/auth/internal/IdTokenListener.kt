// Stand-in for Firebase Auth's internal IdTokenListener (firebase-auth, not served).
package com.google.firebase.auth.internal

import com.google.firebase.internal.InternalTokenResult

fun interface IdTokenListener {
    fun onIdTokenChanged(tokenResult: InternalTokenResult)
}
