package jalvozo

/**
 * Loading is the default gift state of FenriVoScreenData.
 */
sealed class FiGiftState {
    data object Loading : FiGiftState()
    data object Available : FiGiftState()
    data object NotOffered : FiGiftState()
    data object Unavailable : FiGiftState()
    data object Failed : FiGiftState()
}
