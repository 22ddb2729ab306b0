/*
 * Checks whether the email carried by its screen key is confirmed, then forwards straight to the
 * next screen. The key is read from the arguments bundle, and its email goes to the Koin-built
 * view model. That view model's result LiveData drives navigation.
 */
package app.dogo.com.dogo_android.email

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.email.EmailConfirmationLandingViewModel.ConfirmationResults
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EmailConfirmationLandingFragment : Fragment() {

    /**
     * Recomputed on every access; checkNotNull throws IllegalStateException if arguments are
     * missing or SCREEN_KEY is not an EmailConfirmationScreen3.
     */
    private val args: EmailConfirmationScreen3
        get() {
            val safeArguments = arguments
            val screen =
                if (safeArguments != null) {
                    // The typed getParcelable overload exists from API 33; older versions use the
                    // untyped call with a safe cast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        safeArguments.getParcelable("SCREEN_KEY", EmailConfirmationScreen3::class.java)
                    } else {
                        safeArguments.getParcelable<Parcelable>("SCREEN_KEY") as? EmailConfirmationScreen3
                    }
                } else {
                    null
                }
            checkNotNull(screen)
            return screen
        }

    private val viewModel: EmailConfirmationLandingViewModel by viewModel {
        parametersOf(args.email)
    }

    // Forwards to the confirmed or failed screen depending on the check result
    private fun observeResult(result: ConfirmationResults) {
        if (result.isUserEmailConfirmed) {
            // Navigation is skipped when the fragment is no longer attached to an activity.
            activity?.let { it.openScreen(EmailConfirmationScreen(result.isUserNonPremium, args.fragmentReturnTag)) }
        } else {
            // Any unconfirmed result, including a different address on the record, opens the
            // FAILED state, passing the premium flag and return tag through.
            activity?.let { it.openScreen(EmailConfirmationScreen2(result.isUserNonPremium, args.fragmentReturnTag, ConfirmationStatus.FAILED)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.result.observe(this, this::observeResult)
    }
}
