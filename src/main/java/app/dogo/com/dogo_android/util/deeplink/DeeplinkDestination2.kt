package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable
import app.dogo.com.dogo_android.autologin.AutoLoginSource
import kotlinx.parcelize.Parcelize

sealed class DeeplinkDestination2() : Parcelable {
    /**
     * Whenever a MainFlow is resolved from a link, dogId is overwritten with the `dog` query
     * parameter, or null if the link has none.
     */
    @Parcelize
    public data class MainFlow(
        val subDestination: DeepLinkDestination? = null,
        val dogId: String? = null
    ) : DeeplinkDestination2()

    @Parcelize
    public data class AutoLogin(
        val token: String,
        val partnerType: AutoLoginSource
    ) : DeeplinkDestination2()

    @Parcelize
    public data class DogInvite(
        val inviteId: String,
    ) : DeeplinkDestination2()
}
