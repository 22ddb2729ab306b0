/*
 * Fetches a dog's certificates from the API and maps each model into a Certificate.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

import apiclient.DogoApiClient

class CertificateRepository(
    private val apiClient: DogoApiClient
) {

    suspend fun getCertificates(dogId: String) = apiClient.getCertificates(dogId)
        .certificates
        .mapNotNull { model ->
            Certificate.CertificateType.findByTag(model.type)?.let { type ->
                Certificate(
                    model.id,
                    type,
                    model.imageUrl,
                    model.pdfUrl,
                    model.graduationTimeMs
                )
            }
        }

}
