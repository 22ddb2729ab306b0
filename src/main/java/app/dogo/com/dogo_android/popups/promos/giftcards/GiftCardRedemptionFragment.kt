/*
 * Shows a gift card redemption dialog that the user cannot cancel. The gift and campaign ids from
 * the screen in the fragment arguments seed a view model provided by Koin. That view model's state
 * flow drives the composable content. Redeem and retry clicks go to the view model, and dismiss
 * closes the dialog even after state is saved.
 */
package app.dogo.com.dogo_android.popups.promos.giftcards

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dogo.com.dogo_android.util.navigation.AppScreen
import fragment.base.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.ThemeStyles

class GiftCardRedemptionFragment : BaseDialogFragment() {

    private val viewModel: GiftCardRedemptionViewModel by viewModel {
        parametersOf(GiftCardRedemptionViewModel.Args(screen.giftId, screen.campaignId))
    }

    // Screen passed in the fragment arguments under "SCREEN_KEY"; it must be present.
    private val screen: GiftCardRedemptionScreen
        get() {
            // On Android 13 and above the typed overload is used. Older versions use the untyped
            // call with a safe cast, so a value of the wrong type gives null.
            val appScreen: AppScreen? = arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", GiftCardRedemptionScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? GiftCardRedemptionScreen
                }
            }
            // A missing bundle, a missing key or a value of the wrong type all throw a
            // NullPointerException here.
            return appScreen!! as GiftCardRedemptionScreen
        }

    init { isCancelable = false }

    override fun getTheme(): Int = ThemeStyles.dialogTheme

    @Composable
    override fun ScreenContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()

        GiftCardRedemptionDialogContent(
            uiState = state,
            onRedeemClick = viewModel::redeemGift,
            onRetryClick = viewModel::retry,
            onDismissClick = { dismissAllowingStateLoss() },
        )
    }
}
