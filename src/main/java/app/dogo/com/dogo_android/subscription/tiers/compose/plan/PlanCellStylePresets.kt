package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight

/**
 * Most presets are copies of an earlier preset with a few fields replaced. Editing a base value
 * changes every preset derived from it unless that field is overridden again.
 */
internal object PlanCellStylePresets {
    /**
     * CellShape is shared by the cell presets and Header.magenta, so the header's copies inherit
     * it too.
     */
    private object Common {
        val CellShape = RoundedCornerShape(14.dp)
        /**
         * Base text style with only the size changed to 12.sp. It is the perPeriod font of both
         * blackFriday2026 cell presets.
         */
        val BlackFriday2026PerPeriodFont = AppTextStyles.base().copy(
            fontSize = 12.sp,
        )
    }

    // BannerStyle
    object Banner {
        private object Shapes {
            // Only the bottom corners are rounded
            val dockedShape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)
            val floatingShape = RoundedCornerShape(10.dp)
        }

        /**
         * bestValueDiscounted, compareValueRegular and greenLightBestValue copy this preset, and
         * blackFriday2026 copies it through compareValueRegular. Colour, padding and text style
         * changes here reach all of them.
         */
        val bestValueRegular = PlanCellData.Style.BannerStyle(
            shape = Shapes.dockedShape,
            alignment = Position.bestValueRegular,
            padding = PaddingValues(
                horizontal = 12.dp,
                vertical = 2.dp
            ),
            colorScheme = PlanCellData.Style.BannerStyle.ColorScheme(backgroundColor = AppColors.warmYellow, textColor = AppColors.slateBlue),
            textStyle = AppTextStyles.typography().bold.withHeavierFontWeight()
        )

        val bestValueDiscounted = bestValueRegular.copy(
            shape = Shapes.floatingShape,
            alignment = Position.bestValueDiscounted,
        )

        val compareValueRegular = bestValueRegular.copy(
            shape = Shapes.dockedShape,
            alignment = Position.compareValueRegular
        )

        val compareValueDiscounted = compareValueRegular.copy(
            shape = Shapes.floatingShape,
            alignment = Position.compareValueDiscounted
        )

        /**
         * This inherits the docked shape and warm yellow colours from compareValueRegular. It
         * widens the padding to 16 by 3 and switches to the caption text style.
         */
        val blackFriday2026 = compareValueRegular.copy(
            alignment = Position.blackFriday2026,
            padding = PaddingValues(
                horizontal = 16.dp,
                vertical = 3.dp,
            ),
            textStyle = AppTextStyles.typography().caption.withHeavierFontWeight()
        )

        /**
         * This repeats bestValueRegular's values except alignment but is not copied from it. A
         * colour or padding change there must be made here too.
         */
        val horizontalRegular = PlanCellData.Style.BannerStyle(
            shape = Shapes.dockedShape,
            alignment = Position.horizontalRegular,
            padding = PaddingValues(
                horizontal = 12.dp,
                vertical = 2.dp
            ),
            colorScheme = PlanCellData.Style.BannerStyle.ColorScheme(backgroundColor = AppColors.warmYellow, textColor = AppColors.slateBlue),
            textStyle = AppTextStyles.typography().bold.withHeavierFontWeight()
        )

        val horizontalBestValue = horizontalRegular.copy(
            shape = Shapes.floatingShape,
            alignment = Position.horizontalBestValue
        )

        /**
         * Keeps bestValueRegular's docked shape and alignment. Only the text colour changes, to
         * darkTeal.
         */
        val greenLightBestValue = bestValueRegular.copy(
            colorScheme = PlanCellData.Style.BannerStyle.ColorScheme(backgroundColor = AppColors.warmYellow, textColor = AppColors.darkTeal)
        )

        /**
         * Position is a separate nested object, so it is initialised on first access. That is why
         * the banner presets above can read it even though it is declared after them.
         */
        private object Position {
            val bestValueRegular =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    verticalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
                    horizontalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.START,
                    x = 40.dp,
                )

            // Holds the same values as compareValueDiscounted. Editing one does not change the
            // other.
            val bestValueDiscounted =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    verticalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.CENTER_TO_TOP,
                    horizontalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.END,
                    x = 10.dp,
                )

            val compareValueRegular =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    verticalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
                    horizontalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.CENTER,
                    x = 0.dp,
                )

            val compareValueDiscounted =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    verticalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.CENTER_TO_TOP,
                    horizontalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.END,
                    x = 10.dp,
                )

            // Only stretch changes. The banner keeps TOP_TO_TOP, CENTER and x = 0.dp from
            // compareValueRegular.
            val blackFriday2026 =
                compareValueRegular.copy(stretch = true)

            val horizontalRegular =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    verticalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
                    horizontalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.CENTER,
                    x = 40.dp,
                    orientation = PlanCellData.Style.BannerStyle.BannerAlignment.Orientation.HORIZONTAL,
                )

            // Same values as horizontalRegular, so the two horizontal banners differ only in
            // shape.
            val horizontalBestValue =
                PlanCellData.Style.BannerStyle.BannerAlignment(
                    verticalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
                    horizontalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.CENTER,
                    x = 40.dp,
                    orientation = PlanCellData.Style.BannerStyle.BannerAlignment.Orientation.HORIZONTAL,
                )
        }
    }

    // CellStyle
    object Cell {
        /**
         * Base for most cell presets. The start padding (12.dp) is narrower than the end padding
         * (20.dp).
         */
        val regular_bestValue = PlanCellData.Style.CellStyle(
            defaultColorScheme = ColorScheme.unselected_regular_bestValue,
            selectedColorScheme = ColorScheme.selected_regular_bestValue,
            bordered = true,
            padding = PaddingValues(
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
                perPeriod = AppTextStyles.typography().caption.withHeavierFontWeight(),
                textBottomEnd = AppTextStyles.typography().caption.withHeavierFontWeight(),
                anotherCurrency = AppTextStyles.typography().caption.withHeavierFontWeight()
            ),
        )

        /**
         * Only the top-start and bottom-start fonts change. textTopEnd, perPeriod, textBottomEnd
         * and anotherCurrency stay those of regular_bestValue.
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
         * The whole TextStyles is replaced here rather than copied, so later changes to
         * regular_bestValue fonts do not reach this preset or its copies.
         */
        val regular_comparedValue = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.unselected_regular_comparedValue,
            selectedColorScheme = ColorScheme.selected_regular_comparedValue,
            fonts = PlanCellData.Style.CellStyle.TextStyles(
                textTopStart = AppTextStyles.typography().body.withHeavierFontWeight(),
                textTopEnd = AppTextStyles.typography().body.withHeavierFontWeight(),
                textBottomStart = AppTextStyles.typography().caption.withHeavierFontWeight(),
                perPeriod = AppTextStyles.typography().caption.withHeavierFontWeight().withHeavierFontWeight(),
                textBottomEnd = AppTextStyles.typography().caption.withHeavierFontWeight(),
                anotherCurrency = AppTextStyles.typography().caption.withHeavierFontWeight()
            )
        )

        val regular_comparedValueDiscounted = regular_comparedValue.copy(
            defaultColorScheme = ColorScheme.unselected_regular_comparedValueDiscounted,
            selectedColorScheme = ColorScheme.selected_regular_comparedValueDiscounted,
            bordered = true,
        )

        /**
         * withBlackFriday2026SelectedBorder runs on the finished copy, so the copy arguments above
         * cannot overwrite whatever it sets. Both schemes change only selectedPrice, to midBlue.
         * The top-start and bottom-start fonts come back from regular_bestValue (title and heavier
         * body).
         */
        val blackFriday2026_discounted = regular_comparedValueDiscounted.copy(
            defaultColorScheme = regular_comparedValueDiscounted.defaultColorScheme.copy(
                selectedPrice = AppColors.midBlue
            ),
            selectedColorScheme = regular_comparedValueDiscounted.selectedColorScheme.copy(
                selectedPrice = AppColors.midBlue
            ),
            fonts = regular_comparedValueDiscounted.fonts.copy(
                textTopStart = regular_bestValue.fonts.textTopStart,
                textBottomStart = regular_bestValue.fonts.textBottomStart,
                perPeriod = Common.BlackFriday2026PerPeriodFont
            )
        ).withBlackFriday2026SelectedBorder()

        val blackFriday2026_regular = regular_comparedValue.copy(
            fonts = regular_comparedValue.fonts.copy(
                perPeriod = Common.BlackFriday2026PerPeriodFont
            )
        )

        val lifetimeDialog_comparedValue = regular_comparedValue.copy(
            defaultColorScheme = ColorScheme.unselected_lifetimeDialog_comparedValue,
            selectedColorScheme = ColorScheme.selected_lifetimeDialog_comparedValue,
            bordered = false,
        )

        val regular_bestValueDiscounted = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.unselected_regular_bestValueDiscounted,
            selectedColorScheme = ColorScheme.selected_regular_bestValueDiscounted,
            bordered = true,
        )

        /**
         * The same scheme serves as both default and selected, so selecting the cell does not
         * switch colour schemes.
         */
        val regular_bestValueBlack = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.regular_blackFriday,
            selectedColorScheme = ColorScheme.regular_blackFriday,
            bordered = true,
        )

        /**
         * Border is switched off first, and withBlackFriday2026SelectedBorder is then applied to
         * that result. Reversing the order would let the copy replace what the helper sets.
         */
        val lifetimeDialog_blackFriday2026 = regular_bestValueBlack.copy(
            bordered = false
        ).withBlackFriday2026SelectedBorder()

        val lifetimeDialog_bestValue = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.unselected_lifetimeDialog_bestValue,
            selectedColorScheme = ColorScheme.selected_lifetimeDialog_bestValue,
            bordered = false,
        )

        /**
         * This is built from scratch rather than copied, so edits to regular_bestValue never reach
         * it. textBottomEnd and anotherCurrency are omitted and fall back to the TextStyles
         * defaults.
         */
        val horizontal_regular = PlanCellData.Style.CellStyle(
            defaultColorScheme = ColorScheme.unselected_regular_horizontal,
            selectedColorScheme = ColorScheme.selected_regular_horizontal,
            bordered = true,
            padding = PaddingValues(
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
                perPeriod = AppTextStyles.typography().light,
            )
        )

        /**
         * The colours come from the compared-value-discounted schemes, not the horizontal ones.
         * The text is therefore midBlue instead of the darkTeal used by horizontal_regular.
         */
        val horizontal_discounted = horizontal_regular.copy(
            defaultColorScheme = ColorScheme.unselected_regular_comparedValueDiscounted,
            selectedColorScheme = ColorScheme.selected_regular_comparedValueDiscounted,
            bordered = true,
        )

        /**
         * Uses its own 12.dp corner radius instead of the shared 14.dp CellShape, and symmetric 12
         * by 14 padding.
         */
        val fixedBesideGrantPlan = regular_bestValue.copy(
            defaultColorScheme = ColorScheme.unselected_fixedBesideGrantPlan,
            selectedColorScheme = ColorScheme.selected_fixedBesideGrantPlan,
            padding = PaddingValues(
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
            val unselected_regular_bestValue =
                PlanCellData.Style.CellStyle.ColorScheme(
                    unselectedBackground = AppColors.white,
                    selectedBackground = AppColors.mistBlue,
                    unselectedBorder = AppColors.white,
                    selectedBorder = AppColors.mistBlue,
                    selectedText = AppColors.midBlue,
                    unselectedText = AppColors.midBlue,
                    unselectedPrice = AppColors.midBlue,
                    selectedPrice = AppColors.forestGreen,
                    unselectedPeriod = AppColors.forestGreen,
                    selectedPeriod = AppColors.midBlue
                )

            // Selected variant: both backgrounds become fog and the borders swap to forestGreen
            // (unselected) and white (selected). Text, price and period colours stay as in the
            // unselected scheme.
            val selected_regular_bestValue =
                unselected_regular_bestValue.copy(
                    unselectedBackground = AppColors.fog,
                    selectedBackground = AppColors.fog,
                    unselectedBorder = AppColors.forestGreen,
                    selectedBorder = AppColors.white,
                )

            val unselected_regular_paidTrial = unselected_regular_bestValue.copy(
                selectedText = AppColors.darkTeal,
                unselectedPrice = AppColors.paidTrialAccent,
            )

            val selected_regular_paidTrial = selected_regular_bestValue.copy(
                selectedText = AppColors.darkTeal,
                unselectedPrice = AppColors.paidTrialAccent,
            )

            val unselected_regular_bestValueDiscounted = unselected_regular_bestValue.copy(
                selectedBackground = AppColors.steelBlue,
            )

            val regular_blackFriday = unselected_regular_bestValue.copy(
                selectedBackground = AppColors.deepTeal,
            )

            val selected_regular_bestValueDiscounted = selected_regular_bestValue.copy(
                selectedBackground = AppColors.steelBlue,
            )

            val unselected_lifetimeDialog_bestValue = unselected_regular_bestValue.copy(
                selectedBackground = AppColors.tealBlue,
                selectedPrice = AppColors.steelBlue
            )

            // copy() with no arguments gives an equal instance, so the selected lifetime cell uses
            // exactly the unselected colours.
            val selected_lifetimeDialog_bestValue = unselected_lifetimeDialog_bestValue.copy()

            val unselected_regular_comparedValue = unselected_regular_bestValue.copy(
                selectedText = AppColors.darkTeal,
                unselectedText = AppColors.darkTeal,
                unselectedPrice = AppColors.midBlue,
                selectedPrice = AppColors.midBlue,
            )

            // Applies the same background and border overrides as selected_regular_bestValue, but
            // on top of the compared-value text and price colours.
            val selected_regular_comparedValue = unselected_regular_comparedValue.copy(
                unselectedBackground = AppColors.fog,
                selectedBackground = AppColors.fog,
                unselectedBorder = AppColors.forestGreen,
                selectedBorder = AppColors.white,
            )

            // This derives from unselected_regular_bestValue, not from
            // unselected_regular_comparedValue. Its text stays midBlue rather than darkTeal, and
            // its values equal unselected_regular_bestValueDiscounted.
            val unselected_regular_comparedValueDiscounted = unselected_regular_bestValue.copy(
                selectedBackground = AppColors.steelBlue,
            )

            val selected_regular_comparedValueDiscounted = selected_regular_bestValue.copy(
                selectedBackground = AppColors.steelBlue,
            )

            val unselected_lifetimeDialog_comparedValue = unselected_regular_comparedValue.copy(
                selectedBackground = AppColors.tealBlue,
            )

            // Equal to the unselected scheme, as with selected_lifetimeDialog_bestValue.
            val selected_lifetimeDialog_comparedValue = unselected_lifetimeDialog_comparedValue.copy()

            // Built from scratch without unselectedPeriod or selectedPeriod, so both take the
            // ColorScheme defaults instead of the forestGreen/midBlue pair used by the best-value
            // schemes.
            val unselected_regular_horizontal = PlanCellData.Style.CellStyle.ColorScheme(
                unselectedBackground = AppColors.white,
                selectedBackground = AppColors.mistBlue,
                unselectedBorder = AppColors.white,
                selectedBorder = AppColors.mistBlue,
                selectedText = AppColors.darkTeal,
                unselectedText = AppColors.darkTeal,
                unselectedPrice = AppColors.midBlue,
                selectedPrice = AppColors.midBlue,
            )

            val selected_regular_horizontal = unselected_regular_horizontal.copy(
                unselectedBackground = AppColors.fog,
                selectedBackground = AppColors.fog,
                unselectedBorder = AppColors.forestGreen,
                selectedBorder = AppColors.white,
            )

            // Like the horizontal scheme, this leaves the period colours at their defaults. Its
            // selectedBorder is forestGreen, where the best-value base uses mistBlue.
            val unselected_fixedBesideGrantPlan = PlanCellData.Style.CellStyle.ColorScheme(
                unselectedBackground = AppColors.white,
                selectedBackground = AppColors.mistBlue,
                unselectedBorder = AppColors.white,
                selectedBorder = AppColors.forestGreen,
                selectedText = AppColors.midBlue,
                unselectedText = AppColors.midBlue,
                unselectedPrice = AppColors.midBlue,
                selectedPrice = AppColors.midBlue,
            )

            val selected_fixedBesideGrantPlan = unselected_fixedBesideGrantPlan.copy(
                selectedBackground = AppColors.forestGreen,
                unselectedBorder = AppColors.forestGreen
            )
        }
    }

    // HeaderStyle
    object Header {
        val magenta = PlanCellData.Style.HeaderStyle(
            shape = Common.CellShape,
            padding = PaddingValues(
                horizontal = 36.dp,
                vertical = 10.dp,
            ),
            colorScheme = PlanCellData.Style.HeaderStyle.ColorScheme(
                backgroundColor = AppColors.steelBlue,
                textColor = AppColors.white,
            ),
            textStyle = AppTextStyles.typography().body.withHeavierFontWeight(),
        )

        /**
         * outlined = true is inherited by blackFriday2026 below.
         */
        val black = magenta.copy(
            colorScheme = PlanCellData.Style.HeaderStyle.ColorScheme(
                backgroundColor = AppColors.deepTeal,
                textColor = AppColors.white
            ),
            outlined = true,
        )

        /**
         * Adds a warmYellow gradient and highlighting on top of the black header. The top padding
         * is 16.dp while the bottom stays 10.dp.
         */
        val blackFriday2026 = black.copy(
            colorScheme = black.colorScheme.copy(
                gradient = AppColors.warmYellow,
            ),
            textStyle = AppTextStyles.typography().small.withHeavierFontWeight(),
            highlighted = true,
            padding = PaddingValues(
                start = 36.dp,
                top = 16.dp,
                end = 36.dp,
                bottom = 10.dp,
            ),
        )

        /**
         * Keeps magenta's shape and text style. It narrows the horizontal padding from 36.dp to
         * 16.dp.
         */
        val lightMagenta = magenta.copy(
            colorScheme = PlanCellData.Style.HeaderStyle.ColorScheme(
                backgroundColor = AppColors.tealBlue,
                textColor = AppColors.white,
            ),
            padding = PaddingValues(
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
            borderColor = AppColors.deepTeal
        ),
        cardStrokeWidth = 3.dp
    )
