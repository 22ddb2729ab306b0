/*
 * Parcels a list of certificates as a count followed by each CertificateModel's own parcel data.
 * The list is rebuilt by reading that many models back.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class DogCertificatesResponse(
    val certificates: List<CertificateModel> = emptyList()
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(certificates.size)
        // map is used only for its side effect: each writeToParcel call appends one certificate,
        // in list order.
        certificates.map { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DogCertificatesResponse> {
        override fun createFromParcel(parcel: Parcel): DogCertificatesResponse {
            // A count of 0 yields an empty list, which matches the constructor default.
            val size = parcel.readInt()
            val certificates = mutableListOf<CertificateModel>()
            for (i in 0 until size) {
                val certificate = CertificateModel.createFromParcel(parcel)
                certificates.add(certificate)
            }
            return DogCertificatesResponse(certificates)
        }

        override fun newArray(size: Int): Array<DogCertificatesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
