/*
 * Shows a countdown to a fixed end time as pairs of digit cells, one pair per time unit, with
 * colons between them and optional labels underneath. SegmentedCountdownTimer reads the ticking
 * remaining time from rememberCountdownTimer, splits it into hour, minute and second integers, and
 * picks a row layout from the style's layoutStyle. Each row passes its integers to
 * TimeSegmentBlock, which splits a value into two digit characters drawn by TimeSegmentCell.
 * SegmentSeparator places a colon between blocks, moved down by getSeparatorTopPadding. Colours,
 * cell size, corner radius, text size and label visibility all come from the one
 * SegmentedCountdownTimerStyle passed down the chain.
 */
package app.dogo.com.dogo_android.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.dpToSp
import app.dogo.com.dogo_android.compose.rememberCountdownTimer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.service.TimeUtils
import resources.ResourceIds

/**
 * Used both as the colon's font size and in the padding sum of getSeparatorTopPadding, so changing
 * it resizes the colon and also moves it.
 */
private val SeparatorSize = 32.dp

/**
 * Segmented countdown timer that displays the remaining time as digit pairs in rounded cells.
 */
@Composable
fun SegmentedCountdownTimer(
	data: SegmentedCountdownTimerData,
	modifier: Modifier = Modifier,
    onFinished: () -> Unit = { },
) {
	// Holds the time left until data.endTimeMs; onFinished is handed to the same helper, so that
	// helper decides when the callback fires.
	val remaining = rememberCountdownTimer(data.endTimeMs, onFinished)
	// Each unit is wrapped in derivedStateOf so that its readers recompose only when its integer
	// changes, not on every update of remaining. The remember has no keys, so the derived states
	// stay bound to the remaining state object from the first composition.
	val hours = remember {
		derivedStateOf { remaining.value.hours.toInt() }
	}
	val minutes = remember {
		derivedStateOf { remaining.value.minutes.toInt() }
	}
	val seconds = remember {
		derivedStateOf { remaining.value.seconds.toInt() }
	}

	// The Hours layout shows hours, minutes and seconds; the Minutes layout drops the hours block,
	// so any whole hours left are not shown.
	when (data.style.layoutStyle) {
		SegmentedCountdownTimerStyle.LayoutType.Hours -> {
			MinuteTimerDisplay(
				style = data.style,
				hours = hours.value,
				minutes = minutes.value,
				seconds = seconds.value,
				modifier = modifier
			)
		}
		SegmentedCountdownTimerStyle.LayoutType.Minutes -> {
			HourTimerDisplay(
				style = data.style,
				minutes = minutes.value,
				seconds = seconds.value,
				modifier = modifier
			)
		}
	}
}

@Composable
private fun HourTimerDisplay(style: SegmentedCountdownTimerStyle, minutes: Int, seconds: Int, modifier: Modifier = Modifier) {
	// Two blocks with one colon between them, 4dp apart and centred vertically.
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(4.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		TimeSegmentBlock(value = minutes, label = stringResource(ResourceIds.minutes_label), style = style)
		SegmentSeparator(style = style)
		TimeSegmentBlock(value = seconds, label = stringResource(ResourceIds.seconds_label), style = style)
	}
}

@Composable
private fun MinuteTimerDisplay(style: SegmentedCountdownTimerStyle, hours: Int, minutes: Int, seconds: Int, modifier: Modifier = Modifier) {
	// Same spacing and alignment as HourTimerDisplay, plus an hours block and a second colon.
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(4.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		TimeSegmentBlock(value = hours, label = stringResource(ResourceIds.hours_label), style = style)
		SegmentSeparator(style = style)
		TimeSegmentBlock(value = minutes, label = stringResource(ResourceIds.minutes_label), style = style)
		SegmentSeparator(style = style)
		TimeSegmentBlock(value = seconds, label = stringResource(ResourceIds.seconds_label), style = style)
	}
}

@Composable
private fun TimeSegmentBlock(
	modifier: Modifier = Modifier,
    style: SegmentedCountdownTimerStyle,
    value: Int,
    label: String
) {
	// Example: value 7 gives tens 0 and cells '0' and '7'; value 123 gives tens 12, whose last
	// digit is 2, so the cells show '2' and '3'. Only the last two digits are ever shown. For a
	// negative value the remainder is negative, and Character.forDigit returns the null character
	// for it.
	val tens = value / 10
	Column (
		verticalArrangement = Arrangement.spacedBy(4.dp),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// The caller's modifier is applied to this digit row, not to the outer Column, so it does
		// not reach the label.
		Row(
			verticalAlignment = Alignment.Top,
			horizontalArrangement = Arrangement.spacedBy(4.dp),
			modifier = modifier
		) {
			TimeSegmentCell(style = style, value = tens.toLastDigitChar())
			TimeSegmentCell(style = style, value = value.toLastDigitChar())
		}

		if (style.isLabelVisible) {
			// The label is drawn in containerColor, the cells' fill colour, not in the digits'
			// contentColor.
			Text(
				text = label,
				style = withHeavierFontWeight(MaterialTheme.typography.labelLarge),
				color = style.colorScheme.containerColor
			)
		}
	}
}

@Composable
private fun TimeSegmentCell(
    style: SegmentedCountdownTimerStyle,
    value: Char
) {
	val shape = RoundedCornerShape(style.sizes.radius)

	Surface(
		modifier = Modifier.size(style.sizes.cellSize),
		shape = shape,
		color = style.colorScheme.containerColor,
	) {
		Box(contentAlignment = Alignment.Center) {
			// labelSmall goes through withHeavierFontWeight twice. The explicit fontSize,
			// converted from style.sizes.textSize by dpToSp, overrides the size in that style.
			Text(
				text = value.toString(),
				fontSize = dpToSp(style.sizes.textSize),
				style = withHeavierFontWeight(withHeavierFontWeight(MaterialTheme.typography.labelSmall)),
				color = style.colorScheme.contentColor
			)
		}
	}
}

@Composable
private fun SegmentSeparator(style: SegmentedCountdownTimerStyle) {
	// The colon has no Surface behind it and uses containerColor, so it shows in the cell colour
	// on whatever background surrounds the timer.
	Text(
		text = ":",
		fontSize = dpToSp(SeparatorSize),
		style = withHeavierFontWeight(MaterialTheme.typography.labelMedium),
		color = style.colorScheme.containerColor,
		textAlign = TextAlign.Center,
		modifier = Modifier.padding(top = getSeparatorTopPadding(style.sizes.cellSize))
	)
}

/**
 * Top padding that lines the separator up with the middle of the cells.
 */
private fun getSeparatorTopPadding(cellSize: Dp): Dp {
	// Worked numbers: SeparatorSize 32dp times 1.4 is 44.8dp, and a 56dp cell gives (56 - 44.8) /
	// 2 = 5.6dp of padding. Any cell of 44.8dp or less gives 0dp because of coerceAtLeast.
	return ((cellSize - (SeparatorSize * 1.4f)).coerceAtLeast(0.dp) / 2)
}

/**
 * Convert last digit of self to char
 */
private fun Int.toLastDigitChar(): Char = Character.forDigit(this % 10, 10)

@Preview
@Composable
private fun Preview() {
	// Each preview ends 4000 ms after the current time, so it counts down about four seconds. The
	// six previews cover both colour schemes, both layouts and both sizes, though not every
	// combination.
	val data = SegmentedCountdownTimerData(
		style = SegmentedCountdownTimerStyle(
			colorScheme = SegmentedCountdownTimerStyle.ColorScheme.MagentaOnWhite,
			layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Hours,
			size = SegmentedCountdownTimerStyle.Size.Large,
			isLabelVisible = true,
		),
		endTimeMs = TimeUtils.getNowMillis() + 4000,
	)

	// onFinished keeps its empty default, so nothing happens when the preview reaches zero.
	SegmentedCountdownTimer(
		data = data
	)
}

@Preview
@Composable
private fun Preview2() {
	val data = SegmentedCountdownTimerData(
		style = SegmentedCountdownTimerStyle(
			colorScheme = SegmentedCountdownTimerStyle.ColorScheme.MagentaOnWhite,
			layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Hours,
			size = SegmentedCountdownTimerStyle.Size.Small,
			isLabelVisible = true,
		),
		endTimeMs = TimeUtils.getNowMillis() + 4000,
	)

	SegmentedCountdownTimer(
		data = data
	)
}
@Preview
@Composable
private fun Preview3() {
	// The Minutes layout shows only the minutes and seconds blocks, so this preview draws two
	// digit pairs.
	val data = SegmentedCountdownTimerData(
		style = SegmentedCountdownTimerStyle(
			colorScheme = SegmentedCountdownTimerStyle.ColorScheme.MagentaOnWhite,
			layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Minutes,
			size = SegmentedCountdownTimerStyle.Size.Large,
			isLabelVisible = true,
		),
		endTimeMs = TimeUtils.getNowMillis() + 4000,
	)

	SegmentedCountdownTimer(
		data = data
	)
}

@Preview
@Composable
private fun Preview4() {
	val data = SegmentedCountdownTimerData(
		style = SegmentedCountdownTimerStyle(
			colorScheme = SegmentedCountdownTimerStyle.ColorScheme.MagentaOnWhite,
			layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Minutes,
			size = SegmentedCountdownTimerStyle.Size.Small,
			isLabelVisible = true,
		),
		endTimeMs = TimeUtils.getNowMillis() + 4000,
	)

	SegmentedCountdownTimer(
		data = data
	)
}

@Preview
@Composable
private fun Preview5() {
	// Switches to the WhiteOnMagenta colour scheme, here with the Minutes layout at Large size.
	val data = SegmentedCountdownTimerData(
		style = SegmentedCountdownTimerStyle(
			colorScheme = SegmentedCountdownTimerStyle.ColorScheme.WhiteOnMagenta,
			layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Minutes,
			size = SegmentedCountdownTimerStyle.Size.Large,
			isLabelVisible = true,
		),
		endTimeMs = TimeUtils.getNowMillis() + 4000,
	)

	SegmentedCountdownTimer(
		data = data
	)
}

@Preview
@Composable
private fun Preview6() {
	// WhiteOnMagenta again, this time with the Hours layout at Small size.
	val data = SegmentedCountdownTimerData(
		style = SegmentedCountdownTimerStyle(
			colorScheme = SegmentedCountdownTimerStyle.ColorScheme.WhiteOnMagenta,
			layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Hours,
			size = SegmentedCountdownTimerStyle.Size.Small,
			isLabelVisible = true,
		),
		endTimeMs = TimeUtils.getNowMillis() + 4000,
	)

	SegmentedCountdownTimer(
		data = data
	)
}
