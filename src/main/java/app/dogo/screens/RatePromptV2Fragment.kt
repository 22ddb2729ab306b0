/*
 * Shows a rating prompt dialog bound to an ActionPresenter that Koin builds with the source from
 * the screen key. The presenter's dismissed and rated streams decide how it closes. Any emission
 * from dismissed just closes the dialog. Any emission from rated first calls openAppRating and
 * finishAffinity. Every close goes through dismiss, which fires the Unit callback before the
 * dialog goes away.
 */
package app.dogo.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.openAppRating
import app.dogo.com.dogo_android.util.navigation.CallbackFragment
import app.dogo.databinding.ActionButtonsBinding
import app.dogo.resources.R
import actions.ActionPresenter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RatePromptV2Fragment : CallbackFragment<Unit>() {
    /**
     * The key is read from the fragment's arguments, and its source is passed to the presenter.
     */
    private val screenKey: RatePromptV2Screen by ScreenKeyArgumentDelegate()

    private lateinit var binding: ActionButtonsBinding
    private val viewModel: ActionPresenter by viewModel { parametersOf(screenKey.source) }

    /**
     * The emitted Boolean is ignored, so true and false both close the dialog.
     */
    private fun dismissOnChanged(changed: Boolean) {
        dismiss()
    }

    /**
     * Opens the app's store page, then closes the app. The activity is null once detached; the
     * dialog is still dismissed either way.
     */
    private fun dismissWithActivity(changed: Boolean) {
        activity?.openAppRating()
        activity?.finishAffinity()
        dismiss()
    }

    /**
     * Callbacks fire before super.dismiss, so both closing paths notify listeners while the
     * fragment is still attached.
     */
    override fun dismiss() {
        triggerCallbacks(Unit)
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ActionButtonsBinding.inflate(inflater, container, false)
        binding.setAction(viewModel)
        // The binding needs a lifecycle owner so that bound LiveData values update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog?.setCanceledOnTouchOutside(false)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops these observers with the view, so a recreated
        // view does not stack duplicate observers.
        viewModel.dismissed.observe(viewLifecycleOwner, ::dismissOnChanged)
        viewModel.rated.observe(viewLifecycleOwner, ::dismissWithActivity)
    }
}
