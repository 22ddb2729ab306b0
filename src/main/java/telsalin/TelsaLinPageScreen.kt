/*
 * Describes the brand page destination as a parcelable screen key. It carries a return tag and a
 * ProductBrandPage, creates TelsaLinPageFragment, forces full screen, and reports the brand page
 * id as tracking parameters. writeToParcel and ScreenCreator must keep the same order: return tag
 * first, then the brand page written inline.
 */
package telsalin

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.ParameterizedEvent

class TelsaLinPageScreen(
    override val fragmentReturnTag: String,
    val brandPage: ProductBrandPage,
) : TrackedScreenKey() {

    override fun createTrackingParameters(): ParameterizedEvent? {
        return AnalyticsEvents.brandPage.withParams(IdParam() to brandPage.id)
    }

    override val forceFullScreen get() = true

    override fun createFragment(): Fragment = TelsaLinPageFragment()

    class ScreenCreator : Parcelable.Creator<TelsaLinPageScreen> {
        override fun createFromParcel(parcel: Parcel): TelsaLinPageScreen {
            return TelsaLinPageScreen(
                parcel.readString() as String,
                ProductBrandPage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TelsaLinPageScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
        brandPage.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TelsaLinPageScreen> = ScreenCreator()
    }
}
