/*
 * IllegalStateException subtype with no message, so it can be caught apart from others.
 */
package app.dogo.com.dogo_android.util.exceptions

class LoginWithSameUserException : IllegalStateException()
