// Stand-in for Firebase's InternalTokenResult (comes with firebase-auth, not served).
package com.google.firebase.internal

class InternalTokenResult(val token: String?)
