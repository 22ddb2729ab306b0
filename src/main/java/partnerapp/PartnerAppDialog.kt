/*
 * Shows a dialog offering to open a partner app, with a gradient background and a layout bound to
 * a view model that supplies the package name and link. Tapping the player container only
 * dismisses; tapping the frame container reports the open to the view model, opens the partner
 * link if the package is installed or its Play Store listing otherwise, then dismisses.
 */
package partnerapp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.databinding.MediaItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dogo.resources.DrawableRes

class PartnerAppDialog : DialogFragment() {

    private val viewModel: VideoItem by viewModel()

    private lateinit var binding: MediaItemBinding

    private fun onCancelClicked(v: View?) {
        dismiss()
    }

    private fun onOpenClicked(v: View?) {
        viewModel.onPartnerAppOpened()
        openPartnerApp()
        dismiss()
    }

    private fun openPlayStore(packageName: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // Falls back to the web listing when no app handles the market scheme; if that also
            // fails, the exception reaches the catch in openPartnerApp, which reports it.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }

    }

    private fun openPartnerApp() {
        val packageManager = activity?.packageManager
        try {
            // The launch intent only tests whether the package is installed; the partner link is
            // opened with a separate VIEW intent. With no activity the package manager is null, so
            // the Play Store path is taken.
            val intent = packageManager?.getLaunchIntentForPackage(viewModel.getPartnerPackageName())
            if (intent != null) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.getPartnerAppLink())))
            } else {
                openPlayStore(viewModel.getPartnerPackageName())
            }
        } catch (e: ActivityNotFoundException) {
            AnalyticsTracker.trackError(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog!!.window
        window!!.setBackgroundDrawableResource(DrawableRes.PAWS_BACKGROUND_GRADIENT)

        binding = MediaItemBinding.inflate(inflater, container, false)
        binding.setVideo(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.playerContainer.setOnClickListener { onCancelClicked(it) }
        binding.frameContainer.setOnClickListener { onOpenClicked(it) }
    }
}
