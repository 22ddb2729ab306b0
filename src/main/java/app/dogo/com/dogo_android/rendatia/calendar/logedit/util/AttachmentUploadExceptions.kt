/*
 * Wraps a failed attachment upload and keeps the original throwable as its cause.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.util

class AttachmentUploadExceptions(override val cause: Throwable) : Exception()
