// Stand-in for the sign-in SDK's request-code check (sign-in is not rebuilt here): provider sign-in runs through
// Firebase's own provider activity (AuthInteractor), which starts nothing for a result, so no request code is one of
// this SDK's.
package sdk

object Sdk {
    @JvmStatic
    fun isGoogleSignInRequest(@Suppress("UNUSED_PARAMETER") requestCode: Int): Boolean = false
}
