/*
 * Renders the subscription plan picker as Compose cells. PlanCellTheme puts a PlanCellData.Style
 * into a static composition local. TierSinglePlan wraps each cell in that provider, and
 * PlanCellBase, PlanContent and PriceText read it back, so these composables only work beneath it.
 * Each cell is a ConstraintLayout with an optional header, badge and banner placed around a
 * clickable Surface. The banner orientation in the style decides whether that Surface's body uses
 * the vertical or horizontal layout. The section composables build lists of cells, and unwrap with
 * formatPlanCellText turns text wrappers into display strings.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.DogoText
import app.dogo.com.dogo_android.compose.DogoTextColors
import app.dogo.com.dogo_android.compose.DogoTextStyles
import app.dogo.com.dogo_android.compose.bold
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.FiPlanCellData
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanListCellData
import promo.components.ImageBadge
import logging.AppLogger
import theme.spacing

/**
 * Upper limit on how many lines the trial badge text may wrap to before it is cut off.
 */
private const val TRIAL_BADGE_MAX_LINES = 3

/**
 * Local to provide plan cell styling information across Composite tree
 */
private val LocalPlanCellTheme = staticCompositionLocalOf<PlanCellData.Style> {
    // Reading the local outside any PlanCellTheme reaches this default and throws. Because the
    // local is static, changing the provided style recomposes the whole subtree under the provider
    // rather than only the places that read it.
    error("No CellTheme provided! Please wrap your component tree with CellTheme.")
}

/**
 * Provides the cell theme for the entire Composite tree, so all users of this can properly style their components.
 */
@Composable
fun PlanCellTheme(
    cellTheme: PlanCellData.Style,
    content: @Composable () -> Unit
) {
    // Everything composed inside content reads cellTheme through LocalPlanCellTheme.current.
    CompositionLocalProvider(LocalPlanCellTheme provides cellTheme) {
        content()
    }
}

/**
 * Builds one full cell from PlanCellData. The click callback passes onSelect the cell's cellId and
 * the isSelected value the cell had when it was clicked, not a new value. The caller decides what
 * selection to store, and the cell only redraws when new cellData arrives.
 */
@Composable
fun TierSinglePlan(
    cellData: PlanCellData,
    onSelect: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    PlanCellTheme(cellData.style) {
        PlanCellBase(
            data = cellData.content,
            isSelected = cellData.state.isSelected,
            planContent = { contentModifier ->
                PlanContent(
                    modifier = contentModifier,
                    priceData = cellData.content.price,
                    state = cellData.state,
                    pricePerPeriodData = cellData.content.pricePerPeriod,
                    billingCadenceLabel = cellData.content.billingCadenceLabel,
                    priceBreakdown = cellData.content.priceBreakdown,
                    trialBadge = cellData.content.trialBadge,
                    onSelect = { isSelected ->
                        onSelect(cellData.cellId, isSelected)
                    }
                )
            },
            modifier = modifier
        )
    }
}

/**
 * Lays out one cell. Children are composed in order, so the header background is drawn first and
 * the plan Surface, banner and badge are drawn over it. Because the background is linked to all
 * four parent edges, it shows only where the header sits above the plan.
 */
@Composable
private fun PlanCellBase(
    data: PlanCellData.Content,
    isSelected: Boolean,
    planContent: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier
) {
    val cellStyle = LocalPlanCellTheme.current
    ConstraintLayout(
        modifier = modifier
    ) {
        // The plan is always linked to header.bottom, even when no header is composed.
        val (header, plan, banner, headerBackground, badge) = createRefs()

        // Header background, drawn behind the whole cell
        if (data.header != null) {
            // fillToConstraints on both axes stretches this Surface to the parent's size. The
            // parent's size comes from the header, plan and banner together.
            Surface(
                modifier = Modifier.constrainAs(headerBackground) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                shape = cellStyle.headerStyle.shape,
                color = cellStyle.headerStyle.colorScheme.container
            ) {}
        }

        // Header
        if (data.header != null) {
            Column(
                modifier = Modifier
                    .padding(cellStyle.headerStyle.innerPadding)
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                        // This choice is paired with horizontalAlignment below, so the header
                        // block and its text lines stay centred or start-aligned together.
                        if (cellStyle.headerStyle.isContentCentered) {
                            centerHorizontallyTo(parent)
                        } else {
                            start.linkTo(parent.start)
                        }
                    },
                horizontalAlignment = if (cellStyle.headerStyle.isContentCentered) Alignment.CenterHorizontally else Alignment.Start
            ) {
                Text(
                    text = data.header.headerText.unwrap(),
                    color = cellStyle.headerStyle.colorScheme.content,
                    style = cellStyle.headerStyle.font
                )
                // When the colour scheme has no subHeaderContent colour, the sub-header uses the
                // same colour as the header text.
                data.header.subHeaderText?.let { subHeaderText ->
                    Text(
                        text = subHeaderText.unwrap(),
                        color = cellStyle.headerStyle.colorScheme.subHeaderContent
                            ?: cellStyle.headerStyle.colorScheme.content,
                        style = MaterialTheme.typography.bodyMedium.bold()
                    )
                }
            }
        }

        // The caller gets a modifier that places its content under the header at the full cell
        // width. PlanContent applies that modifier to its Surface.
        planContent(
            Modifier.constrainAs(plan) {
                top.linkTo(header.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        )

        // Banner
        if (data.banner != null) {
            Surface(
                modifier = Modifier.constrainAs(banner) {
                    // The banner is inset on each side by the current border width, so it lines up
                    // inside the plan's stroke. For example, if getBorderWidth returns 2.dp when
                    // selected and 1.dp when not, the banner narrows by 4.dp or 2.dp in total.
                    val inset = cellStyle.cellStyle.getBorderWidth(isSelected)
                    top.linkTo(plan.bottom)
                    start.linkTo(plan.start, inset)
                    end.linkTo(plan.end, inset)
                    width = Dimension.fillToConstraints
                },
                shape = cellStyle.bannerStyle.shape,
                color = cellStyle.bannerStyle.colorScheme.container,
                contentColor = cellStyle.bannerStyle.colorScheme.content
            ) {
                Text(
                    text = data.banner.bannerText.unwrap(),
                    modifier = Modifier.padding(cellStyle.bannerStyle.padding),
                    style = cellStyle.bannerStyle.font
                )
            }
        }

        // Badge, labelled with the first word of the header
        if (data.header?.isBadgeVisible == true) {
            val rawText = data.header.headerText.unwrap()
            // The badge text is the header up to its first space. "Most popular" gives "Most", and
            // a header with no space is used whole. If the header starts with a space,
            // substringBefore returns an empty string, and ifEmpty falls back to the full text.
            val tagLabel = rawText.substringBefore(" ").ifEmpty { rawText }
            ImageBadge(
                tagLabel,
                Modifier.constrainAs(badge) {
                    // The badge is pinned to the top-end corner of the header background, which
                    // spans the whole cell.
                    top.linkTo(headerBackground.top)
                    end.linkTo(headerBackground.end)
                },
                tint = cellStyle.headerStyle.colorScheme.badgeContainer,
                textColor = cellStyle.headerStyle.colorScheme.badgeContent,
                iconRes = data.header.badgeType.iconRes,
                maxLines = data.header.badgeType.maxLines
            )
        }
    }
}

/**
 * Draws the clickable, bordered plan body. Its colours and border width come from the selected or
 * unselected variant of the cell style.
 */
@Composable
internal fun PlanContent(
    modifier: Modifier = Modifier,
    priceData: PlanCellData.Content.Price,
    state: PlanCellData.State,
    pricePerPeriodData: PlanCellData.Content.PricePerPeriod?,
    billingCadenceLabel: PlanCellData.TextWrapper?,
    priceBreakdown: PlanCellData.Content.PriceBreakdown?,
    trialBadge: PlanCellData.TextWrapper?,
    onSelect: (Boolean) -> Unit = {}
) {
    val cellStyle = LocalPlanCellTheme.current
    val colorScheme = cellStyle.cellStyle.getColorScheme(state.isSelected)
    // A click only reaches onSelect when the style marks the cell as selectable. Otherwise the
    // Surface still takes the click but does nothing with it.
    Surface(
        onClick = {
            if (cellStyle.cellStyle.isSelectable) {
                onSelect.invoke(state.isSelected)
            }
        },
        modifier = modifier,
        shape = cellStyle.cellStyle.shape,
        color = colorScheme.container,
        border = BorderStroke(
            width = cellStyle.cellStyle.getBorderWidth(state.isSelected),
            color = colorScheme.border
        ),
        content = {
            when (cellStyle.bannerStyle.position.orientation) {
                // Only the vertical layout shows the billing cadence label, price breakdown and
                // trial badge.
                PlanCellData.Style.BannerStyle.BannerAlignment.Orientation.VERTICAL -> VerticalPlanContent(
                    planContent = priceData,
                    state = state,
                    pricePerPeriod = pricePerPeriodData,
                    priceText = billingCadenceLabel,
                    priceBreakdown = priceBreakdown,
                    trial = trialBadge,
                    colorScheme = colorScheme,
                    style = cellStyle
                )

                // The horizontal layout ignores billingCadenceLabel, priceBreakdown and trialBadge
                // even when they are set.
                PlanCellData.Style.BannerStyle.BannerAlignment.Orientation.HORIZONTAL -> HorizontalPlanContent(
                    planContent = priceData,
                    state = state,
                    pricePerPeriod = pricePerPeriodData,
                    colorScheme = colorScheme,
                    style = cellStyle
                )
            }
        }
    )
}

/**
 * Lays out a plan row with an optional selection dot, the plan length, and either a price
 * sub-label or a price. The trailing side holds a trial badge or per-period pricing, and an
 * optional breakdown footer sits below.
 */
@Composable
private fun VerticalPlanContent(
    planContent: PlanCellData.Content.Price,
    state: PlanCellData.State,
    pricePerPeriod: PlanCellData.Content.PricePerPeriod?,
    priceText: PlanCellData.TextWrapper?,
    priceBreakdown: PlanCellData.Content.PriceBreakdown?,
    trial: PlanCellData.TextWrapper?,
    colorScheme: PlanCellData.Style.CellStyle.ColorScheme,
    style: PlanCellData.Style
) {
    Column(
        modifier = Modifier.padding(style.cellStyle.innerPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16.dp dot appears only for selectable cells. Its fill and border come from the
            // selection-dependent colour scheme, which is how the selected state shows here.
            if (style.cellStyle.isSelectable) {
                Surface(
                    modifier = Modifier.size(16.dp),
                    shape = CircleShape,
                    color = colorScheme.indicator,
                    border = BorderStroke(1.dp, colorScheme.indicatorBorder)
                ) {}
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A missing plan length becomes an empty string, so the text slot is still laid
                // out.
                Text(
                    text = planContent.planLengthText?.unwrap() ?: "",
                    color = colorScheme.textTopStart,
                    style = style.cellStyle.fonts.textTopStart
                )
                // When a billing cadence label exists it takes the price's place, so PriceText is
                // shown only without one. The sub-label colour falls back to the top-start colour.
                priceText?.let {
                    Text(
                        text = it.unwrap(),
                        color = colorScheme.textTopStartSubLabel ?: colorScheme.textTopStart,
                        style = style.cellStyle.fonts.textTopStartSubLabel
                    )
                } ?: run {
                    PriceText(
                        price = planContent,
                        state = state
                    )
                }
            }
            // The weighted spacer takes the leftover width and pushes the trailing block to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            // The trial badge and per-period price never appear together. A trial text always
            // wins.
            trial?.let {
                TrialBadge(text = it.unwrap())
            } ?: run {
                PricePerPeriodColumn(pricePerPeriod, colorScheme, style)
            }
        }

        // The divider and footer row are added only when a breakdown exists.
        if (priceBreakdown != null) {
            HorizontalDivider(color = DogoColors.divider)

            PriceBreakdownRow(
                breakdown = priceBreakdown,
                colorScheme = colorScheme,
                style = style
            )
        }
    }
}

/**
 * Uses fixed DogoColors instead of the cell's colour scheme, so the badge looks the same whether
 * the cell is selected or not.
 */
@Composable
private fun TrialBadge(text: String) {
    Surface(
        shape = RoundedCornerShape(MaterialTheme.spacing.small),
        color = DogoColors.primaryContainer,
        contentColor = DogoColors.onPrimaryContainer
    ) {
        DogoText(
            text = text,
            textColors = DogoTextColors(8.sp, DogoTextStyles.typography().bodySmall.fontSize),
            modifier = Modifier.padding(
                horizontal = MaterialTheme.spacing.medium,
                vertical = MaterialTheme.spacing.small
            ),
            color = DogoColors.onPrimaryContainer,
            textAlign = TextAlign.Center,
            maxLines = TRIAL_BADGE_MAX_LINES,
            textStyle = DogoTextStyles.typography().bodySmall.bold()
        )
    }
}

/**
 * When pricePerPeriod is null, both lines are empty strings, so the column keeps its two-line
 * structure.
 */
@Composable
private fun PricePerPeriodColumn(
    pricePerPeriod: PlanCellData.Content.PricePerPeriod?,
    colorScheme: PlanCellData.Style.CellStyle.ColorScheme,
    style: PlanCellData.Style
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.End
    ) {
        DogoText(
            text = pricePerPeriod?.formattedPrice?.unwrap() ?: "",
            textColors = DogoTextColors(8.sp, style.cellStyle.fonts.textTopEnd.fontSize),
            color = colorScheme.textTopEnd,
            maxLines = 1,
            textStyle = style.cellStyle.fonts.textTopEnd
        )
        DogoText(
            text = pricePerPeriod?.periodText?.unwrap() ?: "",
            textColors = DogoTextColors(8.sp, style.cellStyle.fonts.textBottomEnd.fontSize),
            color = colorScheme.textBottomEnd,
            maxLines = 1,
            textStyle = style.cellStyle.fonts.textBottomEnd
        )
    }
}

@Composable
private fun PriceBreakdownRow(
    breakdown: PlanCellData.Content.PriceBreakdown,
    colorScheme: PlanCellData.Style.CellStyle.ColorScheme,
    style: PlanCellData.Style
) {
    // The footer colour is optional in the scheme and falls back to the bottom-start price colour.
    val structureTextColor = colorScheme.textFooter ?: colorScheme.textBottomStart
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The payments text and the total text sit at opposite ends of the row, separated by a
        // weighted spacer. Both use the footer font.
        Text(
            text = breakdown.paymentsText.toStruckPriceText(),
            color = structureTextColor,
            style = style.cellStyle.fonts.textFooter
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = breakdown.totalPriceText.toStruckPriceText(),
            color = structureTextColor,
            style = style.cellStyle.fonts.textFooter
        )
    }
}

/**
 * A centred, stacked form of the cell body: optional selection dot, plan length, price, then a
 * divider and the per-period price side by side.
 */
@Composable
private fun HorizontalPlanContent(
    planContent: PlanCellData.Content.Price,
    state: PlanCellData.State,
    pricePerPeriod: PlanCellData.Content.PricePerPeriod?,
    colorScheme: PlanCellData.Style.CellStyle.ColorScheme,
    style: PlanCellData.Style
) {
    Column(
        modifier = Modifier.padding(style.cellStyle.innerPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (style.cellStyle.isSelectable) {
            Surface(
                modifier = Modifier.size(16.dp),
                shape = CircleShape,
                color = colorScheme.indicator,
                border = BorderStroke(1.dp, colorScheme.indicatorBorder)
            ) {}
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DogoText(
                text = planContent.planLengthText?.unwrap() ?: "",
                textColors = DogoTextColors(8.sp, style.cellStyle.fonts.textTopStart.fontSize),
                color = colorScheme.textTopStart,
                maxLines = 1,
                textStyle = style.cellStyle.fonts.textTopStart
            )
        }
        // Unlike the vertical layout, this one always shows the price, because no billing cadence
        // label can replace it.
        PriceText(
            price = planContent,
            state = state
        )

        HorizontalDivider(color = DogoColors.divider)
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DogoText(
                text = pricePerPeriod?.formattedPrice?.unwrap() ?: "",
                textColors = DogoTextColors(8.sp, style.cellStyle.fonts.textTopEnd.fontSize),
                color = colorScheme.textTopEnd,
                maxLines = 1,
                textStyle = style.cellStyle.fonts.textTopEnd
            )
            DogoText(
                text = pricePerPeriod?.periodText?.unwrap() ?: "",
                textColors = DogoTextColors(8.sp, style.cellStyle.fonts.textBottomEnd.fontSize),
                color = colorScheme.textBottomEnd,
                maxLines = 1,
                textStyle = style.cellStyle.fonts.textBottomEnd
            )
        }
    }
}

/**
 * Reads the theme itself instead of taking a colour scheme from its caller, so it too must sit
 * under PlanCellTheme. It resolves the same selected or unselected scheme from state.
 */
@Composable
private fun PriceText(
    price: PlanCellData.Content.Price,
    state: PlanCellData.State
) {
    val cellStyle = LocalPlanCellTheme.current
    val colorScheme = cellStyle.cellStyle.getColorScheme(state.isSelected)

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = price.formattedPrice.unwrap(),
            color = colorScheme.textBottomStart,
            style = cellStyle.cellStyle.fonts.textBottomStart
        )
        if (price.formattedOriginalPrice != null) {
            Text(
                text = buildAnnotatedString {
                    // The struck-through original price is drawn at 80% of the bottom-start font
                    // size; 20.sp becomes 16.sp. The span's style overrides the size of the Text
                    // style it sits in.
                    withStyle(
                        SpanStyle(
                            fontSize = cellStyle.cellStyle.fonts.textBottomStart.fontSize * 0.8f,
                            textDecoration = TextDecoration.LineThrough
                        )
                    ) {
                        append(price.formattedOriginalPrice.unwrap())
                    }
                },
                color = colorScheme.textBottomStart,
                style = cellStyle.cellStyle.fonts.textBottomStart
            )
        }
    }
}

/**
 * Draws a titled list of plan cells, choosing the composable from each entry's runtime type.
 * PlanCellData entries get fillMaxWidth, and FiPlanCellData entries are passed no modifier.
 */
@Composable
fun TierPlanSection(
    modifier: Modifier = Modifier,
    data: List<PlanListCellData>,
    onSelect: (String, Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Two dividers of equal weight share the width left over by the title, which keeps the
        // title centred between them.
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalDivider(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.plan_section_title),
                color = colorResource(R.color.plan_section_title),
                style = MaterialTheme.typography.labelMedium
            )
            HorizontalDivider(modifier = Modifier.weight(1f))
        }
        data.forEach { planCellDataEntry ->
            when (planCellDataEntry) {
                is PlanCellData -> TierSinglePlan(
                    cellData = planCellDataEntry,
                    onSelect = onSelect,
                    modifier = Modifier.fillMaxWidth()
                )
                is FiPlanCellData -> FiPlanCell(
                    planCellDataEntry,
                    onSelect
                )
            }
        }
    }
}

/**
 * Places PlanCellData cells side by side. Each gets weight 1f, so all cells share the row width
 * equally.
 */
@Composable
fun TierPlanSectionHorizontal(
    modifier: Modifier = Modifier,
    data: List<PlanCellData>,
    onSelect: (String, Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        data.forEach { planCellDataEntry ->
            TierSinglePlan(
                cellData = planCellDataEntry,
                onSelect = onSelect,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Resolves a text wrapper to a string. Plain text is returned as is. A resource's format arguments
 * are resolved first, and any argument that is itself a TextWrapper is unwrapped recursively. This
 * calls stringResource, so it can only run during composition.
 */
@Composable
fun PlanCellData.TextWrapper.unwrap(): String {
    when (this) {
        is PlanCellData.TextWrapper.Text -> return text
        is PlanCellData.TextWrapper.Res -> {
            val formattedArgs = formatArgs.map { arg ->
                if (arg is PlanCellData.TextWrapper) {
                    arg.unwrap()
                } else {
                    arg
                }
            }

            val rawText = stringResource(res)
            // The remember keys are compared with equals, and the argument list compares by
            // content. A fresh list with the same values therefore reuses the cached string
            // instead of formatting again.
            return remember(rawText, formattedArgs) {
                formatPlanCellText(rawText, formattedArgs)
            }
        }
    }
}

/**
 * With no arguments the raw text is returned unformatted, so a literal "%" in it is kept.
 * Otherwise String.format fills the placeholders using the default locale; "%1$s / month" with
 * ["9.99"] gives "9.99 / month". If formatting throws, the error is logged with the raw text and
 * an empty string is returned.
 */
fun formatPlanCellText(rawText: String, formatArgs: List<Any?>): String {
    if (formatArgs.isEmpty()) {
        return rawText
    }
    return runCatching {
        rawText.format(*formatArgs.toTypedArray())
    }.onFailure { throwable ->
        AppLogger.e(throwable, "Plan cell string could not be formatted: $rawText")
    }.getOrDefault("")
}

/**
 * Unwraps the breakdown text and hands it to buildStruckPriceText together with the discounted and
 * original prices.
 */
@Composable
private fun PlanCellData.Content.BreakdownText.toStruckPriceText(): AnnotatedString {
    return buildStruckPriceText(
        text.unwrap(),
        discountedPrice,
        originalPrice
    )
}
