/*
 * Inspects a throwable's cause chain in three ways: it decides whether an error is not worth
 * retrying, it skips plain wrapper exceptions to reach the meaningful one, and it lists class
 * names along the chain. Each helper steps through causes via validCause, which stops at a missing
 * cause or at one that points back to the throwable itself.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import app.dogo.android.network.NetworkExceptions
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioViewModel
import app.dogo.com.dogo_android.profile.invitation.DogParentInvitationException
import app.dogo.com.dogo_android.util.exceptions.CouponExceptions
import app.dogo.com.dogo_android.util.exceptions.HealthEventExceptions
import app.dogo.com.dogo_android.util.exceptions.MissingSubscriptionException
import app.dogo.com.dogo_android.util.exceptions.NameExceptions
import com.canhub.cropper.CropException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Matching uses is, so subclasses of each listed type also count.
 */
fun Throwable.isNonRetryable(): Boolean {
    // True when this throwable or any of its valid causes is one of the listed types
    return when (this) {
        is UnknownHostException,
        is HealthEventExceptions.CantUpdatePastEvents,
        is HealthEventExceptions.FutureEventMove,
        is NameExceptions.TooShort,
        is NameExceptions.TooLong,
        is SocketTimeoutException,
        is FirebaseAuthWeakPasswordException,
        is FirebaseAuthUserCollisionException,
        is FirebaseAuthInvalidCredentialsException,
        is FirebaseAuthInvalidUserException,
        is CropException.Cancellation,
        is NetworkExceptions.BlankTokenException,
        is CouponExceptions.DoesNotExists,
        is DogParentInvitationException.InvitationDoesNotExist,
        is MissingSubscriptionException,
        is MelnoVioViewModel.RendatiaExceptions.TimeOverlap,
        is MelnoVioViewModel.RendatiaExceptions.InvalidTime,
        is CancellationException -> {
            true
        }

        else -> this.validCause?.isNonRetryable() ?: false
    }
}

/**
 * Example: a RuntimeException wrapping an Exception wrapping an IOException returns the
 * IOException. Only exact simple names count as wrappers, so a subclass such as
 * IllegalStateException is returned at once.
 */
fun Throwable.findRootCause(): Throwable? {
    var currentException: Throwable? = this

    while (true) {
        val className = currentException?.javaClass?.simpleName
        if (className != "RuntimeException" && className != "Exception") {
            return currentException
        }

        // When a wrapper has no valid cause the loop breaks and null is returned, meaning the
        // whole chain was wrappers.
        currentException = currentException?.validCause ?: break
    }

    return null
}

/** The error under the wrappers (see [findRootCause]); the throwable itself when there is none. */
fun Throwable.unwrapError(): Throwable = findRootCause() ?: this

/**
 * Names are appended outermost first into the same list on each recursive call; a RuntimeException
 * wrapping an IOException gives [RuntimeException, IOException].
 */
fun Throwable.collectExceptionNames(list: MutableList<String> = mutableListOf()): List<String> {
    list.add(this::class.java.simpleName)
    return validCause?.collectExceptionNames(list) ?: list
}

/**
 * Null when there is no cause or the cause is the throwable itself, which keeps the recursive
 * helpers from looping on that self-reference.
 */
val Throwable.validCause: Throwable?
    get() = if (this.cause != null && this.cause != this) {
        this.cause
    } else {
        null
    }
