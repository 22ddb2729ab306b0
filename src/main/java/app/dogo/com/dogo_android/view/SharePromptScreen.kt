/*
 * Describes the share prompt dialog. It creates a SharePromptFragment and tags its screen-view
 * event with the source's tag. The enum source is parceled by constant name and rebuilt with
 * valueOf.
 */
package app.dogo.com.dogo_android.view

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppDialogScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import prompts.SharePromptFragment
import analytics.Analytics
import sharing.SharePromptSource

data class SharePromptScreen(
    val source: SharePromptSource
) : AppDialogScreen() {

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.sharePromptScreenView()
            .withParameters(ArticleParams() to source.tag)
    }

    override fun createFragment(): Fragment = SharePromptFragment()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source.name)
    }

    companion object CREATOR : Parcelable.Creator<SharePromptScreen> {
        /**
         * valueOf throws IllegalArgumentException if the stored name matches no current
         * SharePromptSource constant, for example after a constant is renamed.
         */
        override fun createFromParcel(parcel: Parcel) = SharePromptScreen(
            SharePromptSource.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<SharePromptScreen?> {
            return arrayOfNulls(size)
        }
    }
}
