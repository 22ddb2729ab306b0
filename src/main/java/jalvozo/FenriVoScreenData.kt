/*
 * Holds the screen's gift state, which starts at Loading, and its link-out flag.
 */
package jalvozo

data class FenriVoScreenData(
    val giftState: FiGiftState = FiGiftState.Loading,
    val isLinkOutEnabled: Boolean = false,
)
