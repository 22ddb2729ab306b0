package base

import host.ScreenHost

/**
 * [BaseComposeFragment] that, when [isCallbackEnabled], tells a [ScreenHost] activity when it is
 * shown and hidden.
 */
abstract class ComposeFragment : BaseComposeFragment() {
    open val displayInFullScreen: Boolean = false
    open val enabled: Boolean = false

    open fun isCallbackEnabled(): Boolean = false

    override fun onPause() {
        if (isCallbackEnabled()) (activity as? ScreenHost)?.hostHidden()
        super.onPause()
    }

    override fun onResume() {
        if (isCallbackEnabled()) (activity as? ScreenHost)?.hostShown()
        super.onResume()
    }
}
