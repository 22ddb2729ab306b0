/*
 * Callbacks raised when the privacy policy or terms link is tapped.
 */
package app.dogo.com.dogo_android.login_v2

interface LoginActionListener {
    fun onPrivacyClick()
    fun onTermsClick()
}
