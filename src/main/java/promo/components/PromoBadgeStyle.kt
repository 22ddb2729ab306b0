/*
 * Pairs each badge style with a drawable and a line limit.
 */
package promo.components

import app.dogo.resources.DrawableRes

enum class PromoBadgeStyle(val iconRes: Int, val maxLines: Int) {
    DEFAULT(DrawableRes.discountBadge, 1),
}
