// Stand-in for Firebase Auth's exceptions (firebase-auth, not served).
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

open class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthWeakPasswordException(errorCode: String, message: String) : FirebaseAuthInvalidCredentialsException(errorCode, message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

/** A link whose credential signs in another user carries that credential, for signing that user in. */
class FirebaseAuthUserCollisionException(errorCode: String, message: String, val updatedCredential: AuthCredential? = null) : FirebaseAuthException(errorCode, message)
