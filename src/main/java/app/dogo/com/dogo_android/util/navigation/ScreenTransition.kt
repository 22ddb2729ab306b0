package app.dogo.com.dogo_android.util.navigation

import androidx.annotation.AnimRes
import app.resources.R

/**
 * Each field is an anim resource id; 0 means no animation for that step.
 */
data class ScreenTransition(
    @param:AnimRes @get:AnimRes val enterAnimation: Int = 0,
    @param:AnimRes @get:AnimRes val exitAnimation: Int = 0,
    @param:AnimRes @get:AnimRes val popEnterAnimation: Int = 0,
    @param:AnimRes @get:AnimRes val popExitAnimation: Int = 0,
) {
    companion object {
        val NO_OP = ScreenTransition()

        /**
         * Pop animations repeat the forward ones, so going back also slides in from the right.
         */
        val DEFAULT =
            ScreenTransition(
                enterAnimation = R.anim.slide_in_right,
                exitAnimation = R.anim.slide_out_left,
                popEnterAnimation = R.anim.slide_in_right,
                popExitAnimation = R.anim.slide_out_left,
            )

        val ENTER_ONLY =
            ScreenTransition(
                enterAnimation = R.anim.alpha_in,
            )

        // The same transitions under the names the screens use.
        val noTransition get() = NO_OP
        val default get() = DEFAULT
        val fadeTransition get() = ENTER_ONLY

        fun standard() = DEFAULT

        /** A screen laid over the current one: it slides up from the bottom and back down. */
        fun modal() = ScreenTransition(
            enterAnimation = R.anim.slide_in_bottom,
            popExitAnimation = R.anim.slide_out_bottom,
        )
    }
}
