/*
 * Shows one certificate in a Compose screen and routes its taps to analytics and actions. The
 * certificate comes from the CertificateScreen stored in the arguments under SCREEN_KEY. An image
 * tap only asks the view model to prepare a shareable bitmap. The resulting URI or error comes
 * back later through LiveData observed in onViewCreated, which opens or reports it on the
 * activity. A PDF tap opens its URL at once, and a back tap goes through the activity's back
 * dispatcher.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

import host.RecordingHost
import ui.createComposeView
import app.resources.AppColors

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.profile.dogprofile.certificate.compose.CertificateView
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.openUri
import app.dogo.com.dogo_android.util.extensionfunction.openUrl
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.TypeParam

import app.dogo.analytics.CertificateEvents

import org.koin.androidx.viewmodel.ext.android.viewModel

class CertificateFragment : Fragment() {

    /**
     * Re-read on every access. The arguments must hold a CertificateScreen under SCREEN_KEY, or
     * the !! throws. API 33 and above use the typed getParcelable. Older versions use the
     * deprecated untyped call with a safe cast, so a value of the wrong type also ends at the !!.
     */
    private val certificateScreen: CertificateScreen get() =
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", CertificateScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("SCREEN_KEY") as? CertificateScreen
            }
        }!!

    private val viewModel by viewModel<CertificateViewModel>()

    /**
     * The host is told about the attach only when the activity implements RecordingHost, and this
     * happens before the framework attach runs.
     */
    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onFragmentAttached()

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView {
            // Surface and background both use the app's background color
            MaterialTheme(
                colorScheme = MaterialTheme.colorScheme.copy(
                    surface = colorResource(AppColors.background),
                    background = colorResource(AppColors.background),
                ),
            ) {
                CertificateView(
                    certificate = certificateScreen.certificate,
                    callback = object : CertificateActions {
                        override fun onImageClick(certificate: Certificate) {
                            // The event carries the certificate id and the lowercase type tag, not
                            // the enum name.
                            AnalyticsTracker.track(
                                CertificateEvents.certificateShareTapped
                                    .withParameters(
                                        IdParam() to certificate.id,
                                        TypeParam() to certificate.type.tag,
                                    ),
                            )
                            // Nothing is shared here yet. The prepared result arrives through
                            // uriEvents, or a failure through errorEvents.
                            viewModel.extractBitmapForSharing(certificate.imageUrl)
                        }

                        override fun onPdfClick(certificate: Certificate) {
                            AnalyticsTracker.track(
                                CertificateEvents.certificateSaveTapped
                                    .withParameters(
                                        IdParam() to certificate.id,
                                        TypeParam() to certificate.type.tag,
                                    ),
                            )
                            // Skipped when the fragment has no activity, for example after it is
                            // detached.
                            activity?.openUrl(certificate.pdfUrl)
                        }

                        override fun onBackClick() {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Observing with viewLifecycleOwner ends the observation when the view is destroyed.
            // This keeps a recreated view from stacking duplicate observers that would open the
            // same URI twice.
            uriEvents.observe(viewLifecycleOwner) { uri ->
                activity?.openUri(uri)
            }

            errorEvents.observe(viewLifecycleOwner) { e ->
                activity?.showError(e)
            }
        }
    }
}
