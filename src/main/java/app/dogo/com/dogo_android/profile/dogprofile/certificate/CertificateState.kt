/*
 * Parcelable state that is either empty, flagging whether generation is in progress, or holds
 * certificates.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over Empty and Valid needs no else branch.
 */
sealed class CertificateState : Parcelable {
    @Parcelize
    data class Empty(val isGenerating: Boolean) : CertificateState()

    @Parcelize
    data class Valid(val certificates: List<Certificate>) : CertificateState()
}
