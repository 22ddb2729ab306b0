/*
 * Partner origin of an auto-login; EMBARK adds dog sync and plan dialogs.
 */
package app.dogo.com.dogo_android.autologin

enum class AutoLoginSource {
    GENERIC,
    EMBARK
}
