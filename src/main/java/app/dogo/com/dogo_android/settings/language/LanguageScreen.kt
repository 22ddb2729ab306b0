/*
 * Parcelable navigation target that opens LanguageDialogFragment, reports the language-selection
 * analytics event, and carries one flag, autoStartInstall.
 */
package app.dogo.com.dogo_android.settings.language

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent

class LanguageScreen(
    val autoStartInstall: Boolean = false
) : DialogNavigationScreen() {

    override fun createFragment(): Fragment {
        return LanguageDialogFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true, so
        // both sides must keep this single-int layout.
        dest.writeInt(if (autoStartInstall) 1 else 0)
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.languageSelection.noParams()
    }

    /**
     * Kotlin exposes a companion named CREATOR as a static field, which is the name Parcelable
     * lookups require.
     */
    companion object CREATOR : Parcelable.Creator<LanguageScreen> {
        override fun createFromParcel(parcel: Parcel): LanguageScreen {
            return LanguageScreen(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LanguageScreen?> {
            return arrayOfNulls(size)
        }
    }
}
