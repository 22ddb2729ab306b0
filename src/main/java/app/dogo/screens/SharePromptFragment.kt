/*
 * Shows a share prompt dialog bound to a SharePromptViewModel built from the SharePromptScreen in
 * the fragment's arguments. The view model drives the dialog through two streams. A share intent
 * is wrapped in a titled chooser and started before the dialog closes. Any dismissed emission just
 * closes it. Both paths use dismissAllowingStateLoss, and no result callback is fired.
 */
package app.dogo.screens

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.databinding.ButtonBinding
import app.dogo.resources.R
import shareprompt.SharePromptViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SharePromptFragment : DialogFragment() {
    private lateinit var binding: ButtonBinding
    private val viewModel: SharePromptViewModel by viewModel {
        // The arguments must hold a SharePromptScreen under SCREEN_KEY; otherwise screen stays
        // null and the !! below throws when the view model is first used in onCreateView.
        val args = arguments
        val screen =
            if (args != null) {
                // The typed getParcelable overload exists only from API 33 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", SharePromptScreen::class.java)
                } else {
                    // On older APIs the untyped read is cast with as?, so a value of another type
                    // yields null rather than a cast error.
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? SharePromptScreen
                }
            } else {
                null
            }
        parametersOf(screen!!.source)
    }

    private fun launchShareChooser(intent: Intent) {
        startActivity(Intent.createChooser(intent, resources.getString(R.string.share_chooser_title)))
        // dismissAllowingStateLoss does not throw if the fragment's state was already saved, which
        // can happen around starting another activity.
        dismissAllowingStateLoss()
    }

    private fun dismissOnChanged(changed: Boolean) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        binding = ButtonBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Outside touches are ignored, leaving the bound buttons as the way to answer.
        dialog?.setCanceledOnTouchOutside(false)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.shareIntent.observe(viewLifecycleOwner, ::launchShareChooser)
        viewModel.dismissed.observe(viewLifecycleOwner, ::dismissOnChanged)
    }
}
