/*
 * Marks a failed user deletion, keeping the underlying throwable as cause.
 */
package app.dogo.com.dogo_android.util.exceptions

class UserDeletionException(originalCause: Throwable) : Exception(originalCause)
