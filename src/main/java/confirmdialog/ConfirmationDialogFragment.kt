/*
 * Shows a dialog whose left and right frames act as cancel and confirm, with its layout bound to a
 * Koin-provided VideoPlayerViewModel. Confirm calls the view model's confirm, then
 * openTiktokProfile on the host activity, then dismisses. Cancel only dismisses.
 */
package confirmdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.util.extensionfunction.openTiktokProfile
import app.dogo.databinding.VideoPlayerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.Drawables

class ConfirmationDialogFragment : DialogFragment() {

    private lateinit var binding: VideoPlayerBinding
    private val viewModel: VideoPlayerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog must already exist here, which DialogFragment ensures by building it before
        // onCreateView.
        dialog!!.window!!.setBackgroundDrawableResource(Drawables.dialogBackground)

        binding = VideoPlayerBinding.inflate(inflater, container, false)
        binding.setVideoPlayerViewModel(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.leftFrame.setOnClickListener(this::onCancelClicked)
        binding.rightFrame.setOnClickListener(this::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        viewModel.confirm()
        // When the fragment is detached, activity is null, so only confirm and dismiss run.
        activity?.openTiktokProfile()
        dismiss()
    }

}
