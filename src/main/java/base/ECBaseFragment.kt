package base

/**
 * [BaseComposeFragment] whose content may offer swipe to refresh.
 */
abstract class ECBaseFragment : BaseComposeFragment() {
    open fun supportsSwipeRefresh(): Boolean = false
}
