/*
 * Describes the navigation destination for one certificate. It carries the certificate plus a view
 * source string, creates the CertificateFragment that displays it, and builds the screen-view
 * tracking parameters. Being Parcelable lets it be stored in a Bundle. writeToParcel writes the
 * certificate fields first and then the source, and the parcel constructor reads them back in that
 * same order.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.BrandPageEvent
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.TrackingParameters

import app.dogo.analytics.AnalyticsEvents
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam

class CertificateScreen(
    val certificate: Certificate,
    private val source: String,
) : AppScreen() {

    /**
     * Reuses Certificate's CREATOR to read the embedded fields, so the source string must follow
     * them in the parcel.
     */
    constructor(parcel: Parcel) : this(
        Certificate.createFromParcel(parcel),
        parcel.readString()!!,
    )

    override fun createFragment(): Fragment {
        return CertificateFragment()
    }

    /**
     * Tags the screen view with the source, the certificate id and the type tag, for example
     * "program".
     */
    override fun createTrackingParameters(): TrackingParameters? {
        return AnalyticsEvents.certificate.withParams(
            ViewSourceParam() to source,
            IdParam() to certificate.id,
            TypeParam() to certificate.type.tag,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The certificate is written inline rather than as a nested Parcelable, which matches the
        // parcel constructor's direct call to Certificate.createFromParcel.
        certificate.writeToParcel(parcel, flags)
        parcel.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<CertificateScreen> {
        override fun createFromParcel(parcel: Parcel): CertificateScreen {
            return CertificateScreen(parcel)
        }

        override fun newArray(size: Int): Array<CertificateScreen?> {
            return arrayOfNulls(size)
        }
    }
}
