package validation

import app.dogo.com.dogo_android.profile.dogprofile.DogCreationExceptions

/**
 * Checks a birthday picked for a dog.
 */
object BirthdayValidator {
    /** Throws [DogCreationExceptions.FutureBirthday] when [birthdayTimeMs] is later than now. */
    fun requireFutureDate(birthdayTimeMs: Long) {
        val now = System.currentTimeMillis()
        if (birthdayTimeMs > now) throw DogCreationExceptions.FutureBirthday(now, birthdayTimeMs)
    }
}
