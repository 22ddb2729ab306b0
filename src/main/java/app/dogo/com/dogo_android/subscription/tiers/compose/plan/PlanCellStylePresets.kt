/*
 * Defines fixed visual presets for plan-list cells, their banners and their headers as immutable
 * values of the PlanCellData.Style types. Most presets are data-class copies of an earlier preset,
 * so a change to a base such as regular_bestValue or bestValueRegular reaches every preset copied
 * from it. Presets built from scratch keep their own values. Colour schemes, banner positions and
 * shapes sit in nested objects that initialise on first access. Inside one object, properties
 * initialise in declaration order, so a preset may only copy a preset declared above it.
 * withBlackFriday2026SelectedBorder is applied last to the two presets that need the thicker
 * selected border.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight

/**
 * Groups the Banner, Cell and Header presets; being internal, it is visible only within this
 * module.
 */
internal object PlanCellStylePresets {
    /**
     * Holds values shared across groups. CellShape is read by the Cell presets and by
     * Header.magenta, and so by every header copied from it, so resizing it changes cells and
     * headers together.
     */
    private object Common {
        /**
         * Uses 14.dp on all four corners. fixedBesideGrantPlan replaces it with its own 12.dp
         * shape and does not follow changes made here.
         */
        val CellShape = RoundedCornerShape(14.dp)
        /**
         * Base text style with only the size changed to 12.sp. It is the textBottomEnd (per-period) font of both
         * blackFriday2026 cell presets.
         */
        val BlackFriday2026PerPeriodFont = AppTextStyles.base().copy(
            fontSize = 12.sp,
        )
    }

    // BannerStyle
    object Banner {
        /**
         * Holds the docked and floating banner outlines. The TOP_TO_TOP banners other than
         * horizontalBestValue use the docked shape, and the CENTER_TO_TOP banners use the floating
         * one.
         */
        private object Shapes {
            // Only the bottom corners are rounded
            val dockedShape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)
            /**
             * Rounds all four corners by 10.dp, the same radius as the docked shape's bottom
             * corners.
             */
            val floatingShape = RoundedCornerShape(10.dp)
        }

        /**
         * Base of bestValueDiscounted, compareValueRegular and greenLightBestValue, and through
         * compareValueRegular also of compareValueDiscounted and blackFriday2026. Its 12 by 2 dp
         * padding, warmYellow on slateBlue colours and heavier bold font flow into all of them
         * unless a copy overrides them.
         */
        val bestValueRegular = PlanCellData.Style.BannerStyle(
            shape = Shapes.dockedShape,
            position = Position.bestValueRegular,
            padding = PaddingValues(
                horizontal = 12.dp,
                vertical = 2.dp
            ),
            colorScheme = PlanCellData.Style.BannerStyle.ColorScheme(container = AppColors.warmYellow, content = AppColors.slateBlue),
            font = AppTextStyles.typography().bold.withHeavierFontWeight()
        )

        /**
         * Keeps the padding, colours and font of bestValueRegular and swaps only to the floating
         * shape and an end-aligned CENTER_TO_TOP position.
         */
        val bestValueDiscounted = bestValueRegular.copy(
            shape = Shapes.floatingShape,
            position = Position.bestValueDiscounted,
        )

        /**
         * The shape argument repeats the docked shape it already inherits, so in effect only the
         * position changes, to centred with no margin.
         */
        val compareValueRegular = bestValueRegular.copy(
            shape = Shapes.dockedShape,
            position = Position.compareValueRegular
        )

        /**
         * Ends up with the same shape, padding, colours, font and alignment values as
         * bestValueDiscounted, though it is reached through compareValueRegular. Editing one of
         * the two does not change the other.
         */
        val compareValueDiscounted = compareValueRegular.copy(
            shape = Shapes.floatingShape,
            position = Position.compareValueDiscounted
        )

        /**
         * Takes the docked shape and warmYellow on slateBlue colours from compareValueRegular, but
         * widens the padding to 16 by 3 dp and uses the heavier caption font.
         */
        val blackFriday2026 = compareValueRegular.copy(
            position = Position.blackFriday2026,
            padding = PaddingValues(
                horizontal = 16.dp,
                vertical = 3.dp,
            ),
            font = AppTextStyles.typography().caption.withHeavierFontWeight()
        )

        /**
         * Built from scratch with the same shape, padding, colours and font values as
         * bestValueRegular, so edits to bestValueRegular do not reach the two horizontal presets.
         */
        val horizontalRegular = PlanCellData.Style.BannerStyle(
            shape = Shapes.dockedShape,
            position = Position.horizontalRegular,
            padding = PaddingValues(
                horizontal = 12.dp,
                vertical = 2.dp
            ),
            colorScheme = PlanCellData.Style.BannerStyle.ColorScheme(container = AppColors.warmYellow, content = AppColors.slateBlue),
            font = AppTextStyles.typography().bold.withHeavierFontWeight()
        )

        /**
         * Position.horizontalBestValue holds the same values as Position.horizontalRegular, so the
         * floating shape is the only difference from horizontalRegular.
         */
        val horizontalBestValue = horizontalRegular.copy(
            shape = Shapes.floatingShape,
            position = Position.horizontalBestValue
        )

        /**
         * Matches bestValueRegular except that the banner text turns darkTeal; the warmYellow
         * container stays.
         */
        val greenLightBestValue = bestValueRegular.copy(
            colorScheme = PlanCellData.Style.BannerStyle.ColorScheme(container = AppColors.warmYellow, content = AppColors.darkTeal)
        )

        /**
         * Holds where each banner sits relative to its cell. The object is private, so code
         * outside Banner can reach these values only through the banner presets.
         */
        private object Position {
            // Anchors the banner to the cell's top at the start edge, 40.dp in.
            val bestValueRegular =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    vertical = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
                    horizontal = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.START,
                    horizontalMargin = 40.dp,
                )

            // Uses CENTER_TO_TOP at the end edge with a 10.dp margin, the pairing that
            // bestValueDiscounted uses with the floating shape.
            val bestValueDiscounted =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    vertical = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.CENTER_TO_TOP,
                    horizontal = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.END,
                    horizontalMargin = 10.dp,
                )

            // Centred horizontally, so the margin is 0.dp. The blackFriday2026 position reuses
            // these values.
            val compareValueRegular =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    vertical = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
                    horizontal = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.CENTER,
                    horizontalMargin = 0.dp,
                )

            // Holds the same values as bestValueDiscounted above, kept as a separate instance.
            val compareValueDiscounted =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    vertical = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.CENTER_TO_TOP,
                    horizontal = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.END,
                    horizontalMargin = 10.dp,
                )

            // Only isInsideCellBorder changes. The banner keeps TOP_TO_TOP, CENTER and horizontalMargin = 0.dp from
            // compareValueRegular.
            val blackFriday2026 =
                compareValueRegular.copy(isInsideCellBorder = true)

            // Has the same TOP_TO_TOP, CENTER placement as compareValueRegular, but with a 40.dp
            // margin and HORIZONTAL orientation.
            val horizontalRegular =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    vertical = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
                    horizontal = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.CENTER,
                    horizontalMargin = 40.dp,
                    orientation = PlanCellData.Style.BannerStyle.BannerAlignment.Orientation.HORIZONTAL,
                )

            // Equal field for field to horizontalRegular above.
            val horizontalBestValue =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    vertical = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
                    horizontal = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.CENTER,
                    horizontalMargin = 40.dp,
                    orientation = PlanCellData.Style.BannerStyle.BannerAlignment.Orientation.HORIZONTAL,
                )
        }
    }

    // CellStyle
    object Cell {
        /**
         * Root of every Cell preset except horizontal_regular and horizontal_discounted, directly
         * or through regular_comparedValue and regular_bestValueBlack. Its 12/20/20/20 dp
         * innerPadding, shape and isSelectable = true therefore apply to all of those unless a
         * copy overrides them.
         */
        val regular_bestValue = PlanCellData.Style.CellStyle(
            defaultColorScheme = ColorScheme.unselected_regular_bestValue,
            selectedColorScheme = ColorScheme.selected_regular_bestValue,
            isSelectable = true,
            innerPadding = PaddingValues(
                start = 12.dp,
                top = 20.dp,
                end = 20.dp,
                bottom = 20.dp,
            ),
            shape = Common.CellShape,
            fonts = PlanCellData.Style.CellStyle.TextStyles(
                textTopStart = AppTextStyles.typography().title,
                textTopEnd = AppTextStyles.typography().body.withHeavierFontWeight(),
                textBottomStart = AppTextStyles.typography().body.withHeavierFontWeight(),
                textBottomEnd = AppTextStyles.typography().caption.withHeavierFontWeight(),
                textTopStartSubLabel = AppTextStyles.typography().caption.withHeavierFontWeight(),
                textFooter = AppTextStyles.typography().caption.withHeavierFontWeight()
            ),
        )

        /**
         * Only the top-start and bottom-start fonts change. textTopEnd, textBottomEnd, textTopStartSubLabel
         * and textFooter stay those of regular_bestValue.
         */
        val regular_paidTrial = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.unselected_regular_paidTrial,
            selectedColorScheme = ColorScheme.selected_regular_paidTrial,
            fonts = regular_bestValue.fonts.copy(
                textTopStart = AppTextStyles.typography().body.withHeavierFontWeight(),
                textBottomStart = AppTextStyles.typography().caption.withHeavierFontWeight(),
            ),
        )

        /**
         * Passes a whole new TextStyles, so later edits to regular_bestValue's fonts do not reach
         * it. Top-start becomes heavier body, bottom-start heavier caption, and bottom-end applies
         * withHeavierFontWeight twice to caption.
         */
        val regular_comparedValue = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.unselected_regular_comparedValue,
            selectedColorScheme = ColorScheme.selected_regular_comparedValue,
            fonts = PlanCellData.Style.CellStyle.TextStyles(
                textTopStart = AppTextStyles.typography().body.withHeavierFontWeight(),
                textTopEnd = AppTextStyles.typography().body.withHeavierFontWeight(),
                textBottomStart = AppTextStyles.typography().caption.withHeavierFontWeight(),
                textBottomEnd = AppTextStyles.typography().caption.withHeavierFontWeight().withHeavierFontWeight(),
                textTopStartSubLabel = AppTextStyles.typography().caption.withHeavierFontWeight(),
                textFooter = AppTextStyles.typography().caption.withHeavierFontWeight()
            )
        )

        /**
         * isSelectable = true repeats the value it inherits. Its colour schemes are copied from
         * the best-value base, not from the compared-value schemes, so its text colours follow
         * regular_bestValue while its fonts follow regular_comparedValue.
         */
        val regular_comparedValueDiscounted = regular_comparedValue.copy(
            defaultColorScheme = ColorScheme.unselected_regular_comparedValueDiscounted,
            selectedColorScheme = ColorScheme.selected_regular_comparedValueDiscounted,
            isSelectable = true,
        )

        /**
         * withBlackFriday2026SelectedBorder runs on the finished copy, so the copy arguments above
         * cannot overwrite whatever it sets. Both schemes change only textBottomEnd, to midBlue.
         * The top-start and bottom-start fonts come back from regular_bestValue (title and heavier
         * body).
         */
        val blackFriday2026_discounted = regular_comparedValueDiscounted.copy(
            defaultColorScheme = regular_comparedValueDiscounted.defaultColorScheme.copy(
                textBottomEnd = AppColors.midBlue
            ),
            selectedColorScheme = regular_comparedValueDiscounted.selectedColorScheme.copy(
                textBottomEnd = AppColors.midBlue
            ),
            fonts = regular_comparedValueDiscounted.fonts.copy(
                textTopStart = regular_bestValue.fonts.textTopStart,
                textBottomStart = regular_bestValue.fonts.textBottomStart,
                textBottomEnd = Common.BlackFriday2026PerPeriodFont
            )
        ).withBlackFriday2026SelectedBorder()

        /**
         * Keeps regular_comparedValue's colour schemes and selectability; only the bottom-end font
         * becomes the 12.sp base style.
         */
        val blackFriday2026_regular = regular_comparedValue.copy(
            fonts = regular_comparedValue.fonts.copy(
                textBottomEnd = Common.BlackFriday2026PerPeriodFont
            )
        )

        /**
         * Not selectable, and its selected scheme holds the same values as its unselected one, so
         * the cell looks the same in either state.
         */
        val lifetimeDialog_comparedValue = regular_comparedValue.copy(
            defaultColorScheme = ColorScheme.unselected_lifetimeDialog_comparedValue,
            selectedColorScheme = ColorScheme.selected_lifetimeDialog_comparedValue,
            isSelectable = false,
        )

        /**
         * Swaps only the colour schemes; layout and fonts stay those of regular_bestValue.
         */
        val regular_bestValueDiscounted = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.unselected_regular_bestValueDiscounted,
            selectedColorScheme = ColorScheme.selected_regular_bestValueDiscounted,
            isSelectable = true,
        )

        /**
         * Passes the same scheme for both states, so selection changes no colour and the border is
         * deepTeal either way.
         */
        val regular_bestValueBlack = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.regular_blackFriday,
            selectedColorScheme = ColorScheme.regular_blackFriday,
            isSelectable = true,
        )

        /**
         * The extension runs after isSelectable = false. The selected border is already deepTeal
         * from regular_blackFriday, so the visible change is the 3.dp selected border width.
         */
        val lifetimeDialog_blackFriday2026 = regular_bestValueBlack.copy(
            isSelectable = false
        ).withBlackFriday2026SelectedBorder()

        /**
         * Not selectable, and its selected scheme holds the same values as its unselected one, so
         * it shows no selected look.
         */
        val lifetimeDialog_bestValue = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.unselected_lifetimeDialog_bestValue,
            selectedColorScheme = ColorScheme.selected_lifetimeDialog_bestValue,
            isSelectable = false,
        )

        /**
         * This is built from scratch rather than copied, so edits to regular_bestValue never reach
         * it. textTopStartSubLabel and textFooter are omitted and fall back to the TextStyles
         * defaults.
         */
        val horizontal_regular = PlanCellData.Style.CellStyle(
            defaultColorScheme = ColorScheme.unselected_regular_horizontal,
            selectedColorScheme = ColorScheme.selected_regular_horizontal,
            isSelectable = true,
            innerPadding = PaddingValues(
                start = 8.dp,
                top = 24.dp,
                end = 8.dp,
                bottom = 16.dp,
            ),
            shape = Common.CellShape,
            fonts = PlanCellData.Style.CellStyle.TextStyles(
                textTopStart = AppTextStyles.typography().body.withHeavierFontWeight(),
                textTopEnd = AppTextStyles.typography().light.withHeavierFontWeight(),
                textBottomStart = AppTextStyles.typography().bold.withHeavierFontWeight(),
                textBottomEnd = AppTextStyles.typography().light,
            )
        )

        /**
         * Keeps the horizontal layout and fonts but takes the compared-discounted colours, which
         * come from the best-value base. The top texts switch from darkTeal to midBlue and
         * bottom-end to forestGreen, and the sub-label and footer get forestGreen and midBlue
         * instead of the ColorScheme defaults.
         */
        val horizontal_discounted = horizontal_regular.copy(
            defaultColorScheme = ColorScheme.unselected_regular_comparedValueDiscounted,
            selectedColorScheme = ColorScheme.selected_regular_comparedValueDiscounted,
            isSelectable = true,
        )

        /**
         * fonts.copy sets textBottomStart to heavier body, which regular_bestValue already uses,
         * so textTopStart, now subtitle, is the only font that changes. The padding becomes 12 by
         * 14 dp.
         */
        val fixedBesideGrantPlan = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.unselected_fixedBesideGrantPlan,
            selectedColorScheme = ColorScheme.selected_fixedBesideGrantPlan,
            innerPadding = PaddingValues(
                horizontal = 12.dp,
                vertical = 14.dp,
            ),
            shape = RoundedCornerShape(12.dp),
            fonts = regular_bestValue.fonts.copy(
                textTopStart = AppTextStyles.typography().subtitle,
                textBottomStart = AppTextStyles.typography().body.withHeavierFontWeight(),
            )
        )

        // ColorScheme
        object ColorScheme {
            // Base of every scheme here except the horizontal and fixedBesideGrantPlan pairs,
            // reached directly or through selected_regular_bestValue and
            // unselected_regular_comparedValue. Its white container and indicator with mistBlue
            // border and ring form the unselected look.
            val unselected_regular_bestValue =
                PlanCellData.Style.CellStyle.ColorScheme(
                    container = AppColors.white,
                    border = AppColors.mistBlue,
                    indicator = AppColors.white,
                    indicatorBorder = AppColors.mistBlue,
                    textTopStart = AppColors.midBlue,
                    textTopEnd = AppColors.midBlue,
                    textBottomStart = AppColors.midBlue,
                    textBottomEnd = AppColors.forestGreen,
                    textTopStartSubLabel = AppColors.forestGreen,
                    textFooter = AppColors.midBlue
                )

            // The four overrides make up the selected look, and the text colours stay unchanged.
            // selected_regular_comparedValue and selected_regular_horizontal repeat these four
            // values instead of copying them, so all three must be edited together.
            val selected_regular_bestValue =
                unselected_regular_bestValue.copy(
                    container = AppColors.fog,
                    border = AppColors.fog,
                    indicator = AppColors.forestGreen,
                    indicatorBorder = AppColors.white,
                )

            // Overrides two text colours on the unselected base.
            val unselected_regular_paidTrial = unselected_regular_bestValue.copy(
                textTopStart = AppColors.darkTeal,
                textBottomStart = AppColors.paidTrialAccent,
            )

            // Applies the same two text overrides to the selected base, so the paid-trial text
            // colours match in both states.
            val selected_regular_paidTrial = selected_regular_bestValue.copy(
                textTopStart = AppColors.darkTeal,
                textBottomStart = AppColors.paidTrialAccent,
            )

            // Changes only the border, to steelBlue, and holds the same values as
            // unselected_regular_comparedValueDiscounted.
            val unselected_regular_bestValueDiscounted = unselected_regular_bestValue.copy(
                border = AppColors.steelBlue,
            )

            // Serves as both schemes of regular_bestValueBlack; its deepTeal border is the same
            // colour that withBlackFriday2026SelectedBorder sets.
            val regular_blackFriday = unselected_regular_bestValue.copy(
                border = AppColors.deepTeal,
            )

            // Keeps the fog container but sets a steelBlue border, where
            // selected_regular_bestValue uses fog for both the container and the border.
            val selected_regular_bestValueDiscounted = selected_regular_bestValue.copy(
                border = AppColors.steelBlue,
            )

            // Sets a tealBlue border and turns the bottom-end text steelBlue instead of
            // forestGreen.
            val unselected_lifetimeDialog_bestValue = unselected_regular_bestValue.copy(
                border = AppColors.tealBlue,
                textBottomEnd = AppColors.steelBlue
            )

            // copy() with no arguments, so the selected scheme equals the unselected one.
            val selected_lifetimeDialog_bestValue = unselected_lifetimeDialog_bestValue.copy()

            // Sets darkTeal top texts and midBlue bottom texts; the forestGreen sub-label and
            // midBlue footer are inherited.
            val unselected_regular_comparedValue = unselected_regular_bestValue.copy(
                textTopStart = AppColors.darkTeal,
                textTopEnd = AppColors.darkTeal,
                textBottomStart = AppColors.midBlue,
                textBottomEnd = AppColors.midBlue,
            )

            // Applies the same four selected overrides as selected_regular_bestValue, this time on
            // the compared-value base.
            val selected_regular_comparedValue = unselected_regular_comparedValue.copy(
                container = AppColors.fog,
                border = AppColors.fog,
                indicator = AppColors.forestGreen,
                indicatorBorder = AppColors.white,
            )

            // Holds the same values as unselected_regular_bestValueDiscounted, so its text colours
            // are the best-value ones.
            val unselected_regular_comparedValueDiscounted = unselected_regular_bestValue.copy(
                border = AppColors.steelBlue,
            )

            // Holds the same values as selected_regular_bestValueDiscounted.
            val selected_regular_comparedValueDiscounted = selected_regular_bestValue.copy(
                border = AppColors.steelBlue,
            )

            // Changes only the border. Unlike the lifetime best-value scheme, the bottom-end text
            // stays midBlue.
            val unselected_lifetimeDialog_comparedValue = unselected_regular_comparedValue.copy(
                border = AppColors.tealBlue,
            )

            // copy() with no arguments, so this lifetime pair has no distinct selected colours
            // either.
            val selected_lifetimeDialog_comparedValue = unselected_lifetimeDialog_comparedValue.copy()

            // Built from scratch without textTopStartSubLabel or textFooter, so both take the
            // ColorScheme defaults instead of the forestGreen/midBlue pair used by the best-value
            // schemes.
            val unselected_regular_horizontal = PlanCellData.Style.CellStyle.ColorScheme(
                container = AppColors.white,
                border = AppColors.mistBlue,
                indicator = AppColors.white,
                indicatorBorder = AppColors.mistBlue,
                textTopStart = AppColors.darkTeal,
                textTopEnd = AppColors.darkTeal,
                textBottomStart = AppColors.midBlue,
                textBottomEnd = AppColors.midBlue,
            )

            // Applies the same four selected overrides; the sub-label and footer stay at the
            // ColorScheme defaults.
            val selected_regular_horizontal = unselected_regular_horizontal.copy(
                container = AppColors.fog,
                border = AppColors.fog,
                indicator = AppColors.forestGreen,
                indicatorBorder = AppColors.white,
            )

            // Like the horizontal scheme, this leaves the period colours at their defaults. Its
            // indicatorBorder is forestGreen, where the best-value base uses mistBlue.
            val unselected_fixedBesideGrantPlan = PlanCellData.Style.CellStyle.ColorScheme(
                container = AppColors.white,
                border = AppColors.mistBlue,
                indicator = AppColors.white,
                indicatorBorder = AppColors.forestGreen,
                textTopStart = AppColors.midBlue,
                textTopEnd = AppColors.midBlue,
                textBottomStart = AppColors.midBlue,
                textBottomEnd = AppColors.midBlue,
            )

            // Keeps the white container and forestGreen indicatorBorder. Selection turns the
            // border and the indicator forestGreen instead of using a fog fill.
            val selected_fixedBesideGrantPlan = unselected_fixedBesideGrantPlan.copy(
                border = AppColors.forestGreen,
                indicator = AppColors.forestGreen
            )
        }
    }

    // HeaderStyle
    object Header {
        /**
         * Base of every header preset: steelBlue container, white content, 36 by 10 dp padding and
         * heavier body font, with the shape shared with cells through Common.CellShape.
         */
        val magenta = PlanCellData.Style.HeaderStyle(
            shape = Common.CellShape,
            innerPadding = PaddingValues(
                horizontal = 36.dp,
                vertical = 10.dp,
            ),
            colorScheme = PlanCellData.Style.HeaderStyle.ColorScheme(
                container = AppColors.steelBlue,
                content = AppColors.white,
            ),
            font = AppTextStyles.typography().body.withHeavierFontWeight(),
        )

        /**
         * isDiscountLabelVisible = true is inherited by blackFriday2026 below.
         */
        val black = magenta.copy(
            colorScheme = PlanCellData.Style.HeaderStyle.ColorScheme(
                container = AppColors.deepTeal,
                content = AppColors.white
            ),
            isDiscountLabelVisible = true,
        )

        /**
         * Adds a warmYellow badge colour and centred content on top of the black header. The top padding
         * is 16.dp while the bottom stays 10.dp.
         */
        val blackFriday2026 = black.copy(
            colorScheme = black.colorScheme.copy(
                badgeContainer = AppColors.warmYellow,
            ),
            font = AppTextStyles.typography().small.withHeavierFontWeight(),
            isContentCentered = true,
            innerPadding = PaddingValues(
                start = 36.dp,
                top = 16.dp,
                end = 36.dp,
                bottom = 10.dp,
            ),
        )

        /**
         * Copies magenta, not black, so isDiscountLabelVisible and isContentCentered keep
         * magenta's values. Only the tealBlue container and the narrower 16.dp horizontal padding
         * change; the font and shape stay magenta's.
         */
        val lightMagenta = magenta.copy(
            colorScheme = PlanCellData.Style.HeaderStyle.ColorScheme(
                container = AppColors.tealBlue,
                content = AppColors.white,
            ),
            innerPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 10.dp,
            ),
        )
    }
}

/**
 * Copy of this cell style whose selected colour scheme uses the deepTeal border colour,
 * with a 3 dp border width.
 */
internal fun PlanCellData.Style.CellStyle.withBlackFriday2026SelectedBorder(): PlanCellData.Style.CellStyle =
    copy(
        selectedColorScheme = selectedColorScheme.copy(
            border = AppColors.deepTeal
        ),
        selectedBorderWidth = 3.dp
    )
