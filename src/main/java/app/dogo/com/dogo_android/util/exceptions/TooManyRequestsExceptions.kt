/*
 * Wraps a Firebase rate-limit exception as the Login subtype; a null source message becomes the
 * text "null".
 */
package app.dogo.com.dogo_android.util.exceptions

import com.google.firebase.FirebaseTooManyRequestsException

sealed class TooManyRequestsExceptions(e: FirebaseTooManyRequestsException)
    : FirebaseTooManyRequestsException(e.message.toString()) {

    class Login(e: FirebaseTooManyRequestsException) : TooManyRequestsExceptions(e)

}
