package app.dogo.com.dogo_android.popups.promos.giftcards

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlinx.parcelize.Parcelize

/**
 * The gift card redemption dialog for the gift card [giftId], opened from a gift card deep link.
 */
@Parcelize
data class GiftCardRedemptionScreen(
    val giftId: String,
    val campaignId: String?,
) : AppScreen() {

    override fun createFragment(): Fragment = GiftCardRedemptionFragment()
}
