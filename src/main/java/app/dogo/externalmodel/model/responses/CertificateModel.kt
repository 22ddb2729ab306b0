/*
 * Holds one certificate's id, type, image and PDF links and graduation time, and flattens it to an
 * Android Parcel and back through a hand-written creator. writeToParcel emits the four strings and
 * then the long in declaration order, and createFromParcel reads them back positionally, so both
 * must change together.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CertificateModel(
    val id: String,
    val type: String,
    val imageUrl: String,
    val pdfUrl: String,
    val graduationTimeMs: Long,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CertificateModel> {
        override fun createFromParcel(parcel: Parcel): CertificateModel {
            // Each readString result is forced non-null with !!, so a parcel holding a null string
            // at one of these positions makes this throw instead of building a model.
            return CertificateModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CertificateModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(imageUrl)
        parcel.writeString(pdfUrl)
        parcel.writeLong(graduationTimeMs)
    }

    override fun describeContents(): Int {
        return 0
    }
}
