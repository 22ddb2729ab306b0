/*
 * Single-method callback signalling that a profile edit has finished.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit

interface ProfileEditCallback{
    fun onEditFinished()
}
