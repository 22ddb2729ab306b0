/*
 * Signals an expired token as an IllegalStateException carrying no message.
 */
package app.dogo.com.dogo_android.util.exceptions

class TokenExpiredException : IllegalStateException()
