package badge

import androidx.annotation.DrawableRes

/**
 * How a plan cell's header badge looks: its optional leading icon and how many lines its label
 * may take.
 */
enum class BadgeType(@DrawableRes val iconRes: Int?, val maxLines: Int) {
    DEFAULT(null, 1),
}
