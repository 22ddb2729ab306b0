/*
 * Parcelable navigation entry for the language dialog that supplies its tracking parameters and
 * creates the fragment. It carries only the autoStartInstall flag, which writeToParcel stores and
 * ScreenCreator reads back.
 */
package app.dogo.com.dogo_android.settings.language

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppDialogScreen
import app.dogo.shared.models.event.TrackingParameters
import analytics.Analytics

class LanguageSelectScreen(val autoStartInstall: Boolean = false) : AppDialogScreen() {

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.languageSelectScreen().toTrackingParameters()
    }

    override fun createFragment(): Fragment {
        return LanguageSelectFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0; createFromParcel treats any nonzero int as true.
        dest.writeInt(if (autoStartInstall) 1 else 0)
    }

    class ScreenCreator : Parcelable.Creator<LanguageSelectScreen> {
        override fun createFromParcel(parcel: Parcel): LanguageSelectScreen {
            return LanguageSelectScreen(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LanguageSelectScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Exposed as a static field because Android looks up Parcelable creators by the field name
         * CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageSelectScreen> = ScreenCreator()
    }
}
