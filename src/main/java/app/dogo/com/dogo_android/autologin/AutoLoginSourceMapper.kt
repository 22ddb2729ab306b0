/*
 * Lowercases the constant name, so EMBARK becomes "embark" for analytics values.
 */
package app.dogo.com.dogo_android.autologin

fun AutoLoginSource.toLowerName(): String {
    return name.lowercase()
}
