/*
 * Sealed exception family for failed dog creation, so callers can match every case exhaustively.
 */
package app.dogo.com.dogo_android.profile.dogprofile

sealed class DogCreationExceptions(message: String = "") : Exception(message) {
    /**
     * The message records both millisecond values.
     */
    class FutureBirthday(currentTimeMs: Long, birthdayTimeMs: Long) :
        DogCreationExceptions("Current time: $currentTimeMs, birthday time: $birthdayTimeMs")

    class MissingId : DogCreationExceptions()
}
