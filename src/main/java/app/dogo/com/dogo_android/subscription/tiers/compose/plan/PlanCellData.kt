/*
 * Describes one subscription plan cell as immutable data: the SKU id, the selection state, the
 * text to show and the visual style. Text fields hold a TextWrapper, which carries either a
 * literal string or a string resource id with format arguments, left unresolved here. The style
 * does not store the current selection. Callers pass state.isSelected into
 * CellStyle.getColorScheme and getBorderWidth to choose between the selected and default looks.
 * Every type is a data class, so two cells built from equal values compare equal.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.ComposeDefaults
import promo.components.PromoBadgeStyle as BadgeType

/**
 * The cell meets PlanListCellData by reading skuId as cellId and state.isSelected as isSelected.
 * Two cells with the same skuId therefore report the same id.
 */
data class PlanCellData(
    val skuId: String,
    val state: State,
    val style: Style,
    val content: Content
) : PlanListCellData {

    /**
     * Computed on each read rather than stored, so a copy() with a new skuId also changes the id.
     */
    override val cellId: String get() = skuId
    override val isSelected: Boolean get() = state.isSelected

    data class State(
        val isSelected: Boolean,
    )

    /**
     * Lets one field hold either ready text or a resource reference with its arguments, without
     * resolving strings while the cell data is built.
     */
    sealed class TextWrapper {

        data class Text(val text: String) : TextWrapper()

        data class Res(
            @StringRes val res: Int,
            val formatArgs: List<Any> = emptyList()
        ) : TextWrapper()

        companion object {
            /**
             * Maps null to null rather than to an empty Text, so optional content fields stay
             * absent. For example, fromNullableString(null) gives null and fromNullableString("x")
             * gives Text("x").
             */
            fun fromNullableString(text: String?): TextWrapper? {
                return if(text != null) Text(text) else null
            }

            fun from(text: String): TextWrapper {
                return Text(text)
            }

            /**
             * The vararg array is turned into a List because data-class equality compares arrays
             * by identity but lists by contents. With the list, two Res values built with equal
             * arguments are equal.
             */
            fun from(@StringRes res: Int, vararg formatArgs: Any): TextWrapper {
                return Res(res, formatArgs.toList())
            }
        }
    }

    data class Content(
        val banner: Banner?,
        val price: Price,
        val pricePerPeriod: PricePerPeriod?,
        val header: Header?,
        val billingCadenceLabel: TextWrapper? = null,
        val priceBreakdown: PriceBreakdown? = null,
        val trialBadge: TextWrapper? = null
    ) {

        data class Banner(
            val bannerText: TextWrapper,
            val isBadgeVisible: Boolean = false
        )

        data class Header(
            val headerText: TextWrapper,
            val subHeaderText: TextWrapper? = null,
            val isBadgeVisible: Boolean = false,
            val badgeType: BadgeType = BadgeType.DEFAULT,
        )

        data class Price(
            val formattedPrice: TextWrapper,
            val formattedOriginalPrice: TextWrapper?,
            val planLengthText: TextWrapper?,
        )

        data class PricePerPeriod(
            val formattedPrice: TextWrapper?,
            val periodText: TextWrapper,
        )

        /**
         * The discounted and original prices are plain strings, not TextWrapper, and both default
         * to null.
         */
        data class BreakdownText(
            val text: TextWrapper,
            val discountedPrice: String? = null,
            val originalPrice: String? = null,
        )

        data class PriceBreakdown(
            val paymentsText: BreakdownText,
            val totalPriceText: BreakdownText,
        )
    }

    data class Style(
        val bannerStyle: BannerStyle,
        val cellStyle: CellStyle,
        val headerStyle: HeaderStyle,
    ) {

        data class BannerStyle(
            val shape: Shape,
            val position: BannerAlignment,
            val padding: PaddingValues,
            val colorScheme: ColorScheme,
            val font: TextStyle,
        ) {
            data class ColorScheme(
                val container: Color,
                val content: Color,
            )

            /**
             * Unless set, the banner is laid out vertically and sits outside the cell border.
             */
            data class BannerAlignment(
                val vertical: VerticalPosition,
                val horizontal: HorizontalPosition,
                val horizontalMargin: Dp,
                val orientation: Orientation = Orientation.VERTICAL,
                val isInsideCellBorder: Boolean = false,
            ) {
                enum class VerticalPosition {
                    TOP_TO_TOP,
                    CENTER_TO_TOP
                }

                enum class HorizontalPosition {
                    START,
                    END,
                    CENTER
                }

                enum class Orientation {
                    VERTICAL,
                    HORIZONTAL
                }
            }
        }

        data class CellStyle(
            val defaultColorScheme: ColorScheme,
            val selectedColorScheme: ColorScheme,
            val innerPadding: PaddingValues,
            val shape: Shape,
            val fonts: TextStyles,
            val isSelectable: Boolean,
            val selectedBorderWidth: Dp = 1.dp,
        ) {
            data class ColorScheme(
                val container: Color,
                val border: Color,
                val indicator: Color,
                val indicatorBorder: Color,
                val textTopStart: Color,
                val textTopEnd: Color,
                val textBottomStart: Color,
                val textBottomEnd: Color,
                val textTopStartSubLabel: Color? = null,
                val textFooter: Color? = null,
            )

            data class TextStyles(
                val textTopStart: TextStyle,
                val textTopEnd: TextStyle,
                val textBottomStart: TextStyle,
                val textBottomEnd: TextStyle,
                val textTopStartSubLabel: TextStyle = ComposeDefaults.typography().defaultTextStyle(),
                val textFooter: TextStyle = ComposeDefaults.typography().defaultTextStyle(),
            )

            /**
             * The unselected width is always 1.dp. With selectedBorderWidth = 2.dp, a selected
             * cell gets 2.dp and an unselected one gets 1.dp.
             */
            fun getBorderWidth(isSelected: Boolean): Dp {
                return if (isSelected) selectedBorderWidth else 1.dp
            }

            /**
             * Picks selectedColorScheme when isSelected is true and defaultColorScheme otherwise.
             */
            fun getColorScheme(isSelected: Boolean): ColorScheme {
                return if (isSelected) {
                    selectedColorScheme
                } else {
                    defaultColorScheme
                }
            }
        }

        data class HeaderStyle(
            val shape: Shape,
            val innerPadding: PaddingValues,
            val colorScheme: ColorScheme,
            val font: TextStyle,
            val isDiscountLabelVisible: Boolean = false,
            val isContentCentered: Boolean = false,
        ) {
            /**
             * The badge and sub-header colours are optional and default to null.
             */
            data class ColorScheme(
                val container: Color,
                val content: Color,
                val badgeContainer: Color? = null,
                val badgeContent: Color? = null,
                val subHeaderContent: Color? = null
            )
        }
    }
}
