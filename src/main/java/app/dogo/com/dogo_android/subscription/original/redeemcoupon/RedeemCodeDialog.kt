/*
 * Shows a full-screen dialog for entering a coupon code. A typed code goes to RedeemCodeViewModel
 * for validation and saving. When onSuccess emits a Coupon, the dialog passes it to the registered
 * callbacks and then closes. The binding is created in onCreateView, and the listeners and
 * observers are wired in onViewCreated, after it exists.
 */
package app.dogo.com.dogo_android.subscription.original.redeemcoupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.setFullscreenWindow
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.databinding.RedeemCodeBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedeemCodeDialog : CallbackDialogFragment<Coupon>() {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RedeemCodeBinding
    val viewModel: RedeemCodeViewModel by viewModel()
    val sharedViewModel: DailyTrainingViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setFullscreenWindow()
        binding = RedeemCodeBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // Asks for the soft keyboard to show on open, which works with the focus request at the
        // end of onViewCreated.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so emissions after the view is destroyed are not delivered.
        // Each success hands the coupon on before dismissing.
        viewModel.onSuccess.observe(viewLifecycleOwner) {
            triggerCallbacks(it)
            dismiss()
        }

        binding.redeemButton.setOnClickListener {
            hideKeyboard()
            viewModel.tryToValidateAndSaveDiscount(binding.codeInput.text.toString())
        }
        // Only hides the keyboard and closes, with no coupon passed to the callbacks.
        binding.scanButton.setOnClickListener {
            hideKeyboard()
            dismiss()
        }
        binding.codeInputLayout.requestFocus()
    }

}
