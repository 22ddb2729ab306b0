/*
 * Declares a single argument-free callback, onDone, which passes implementers no result data.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit

interface DogAvatarCallback {
    fun onDone()
}
