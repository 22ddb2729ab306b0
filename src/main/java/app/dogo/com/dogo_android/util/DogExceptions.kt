/*
 * Two message-less failure types under one sealed parent, so a when expression can match both
 * exhaustively.
 */
package app.dogo.com.dogo_android.util

sealed class DogExceptions : Exception() {
    class NameIsTooLong: DogExceptions()
    class NameIsTooShort: DogExceptions()
}
