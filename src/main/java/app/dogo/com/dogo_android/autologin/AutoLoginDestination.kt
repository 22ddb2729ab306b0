/*
 * Pop-up destinations the auto-login flow hands to AutoLoginRepository.setPopUp.
 */
package app.dogo.com.dogo_android.autologin

sealed class AutoLoginDestination {
    object EmbarkDestination : AutoLoginDestination()
    object GenericDestination : AutoLoginDestination()
    object UnknownDestination : AutoLoginDestination()
}
