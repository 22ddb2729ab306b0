/*
 * Draws a weight line graph over a fixed number of grid rows, with one column per day, month or
 * year up to today. setData sorts the points, picks the interval unit from how far back the data
 * reaches, and derives the spacing between columns. It then groups the points into keyed entries,
 * sizes the view, and rebuilds the cached grid, label, point and line coordinates that onDraw
 * paints. onLayout rebuilds those caches again because the viewport width comes from the parent's
 * current width. Taps select the nearest column that has a weight and report it through
 * SelectionListener, while a weakly held callback receives the weight range and row geometry.
 */
package app.dogo.com.dogo_android.util.customview.weightgraphview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.dogo.com.dogo_android.service.ClickUtils
import app.dogo.com.dogo_android.streak.DogStreakRepository
import app.dogo.com.dogo_android.util.extensionfunction.startOfNextDay
import app.dogo.com.dogo_android.util.extensionfunction.startOfNextMonth
import app.dogo.com.dogo_android.util.extensionfunction.startOfNextYear
import app.dogo.com.dogo_android.util.extensionfunction.toEpochMillis
import app.dogo.com.dogo_android.util.extensionfunction.endOfPreviousDay
import app.dogo.com.dogo_android.util.extensionfunction.startOfMonth
import app.dogo.com.dogo_android.util.extensionfunction.startOfYear
import app.dogo.com.dogo_android.util.extensionfunction.instantToZonedDateTime
import app.dogo.com.dogo_android.util.extensionfunction.localDateTimeToZonedDateTime
import app.resources.AppColors
import app.resources.Dimens
import java.lang.ref.WeakReference
import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The view's own width is set from the number of entries, while viewportWidth, which drives
 * spacing and labelling, is taken from the parent's width.
 */
class WeightGraphView(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {
    /**
     * One weight measurement; setData sorts these by eventTimeMs, and isDataChanged compares them
     * by value.
     */
    data class DataPoint(
        val eventTimeMs: Long,
        val weight: Double,
    )

    fun interface SelectionListener {
        /**
         * Called when the selected data point has changed.
         * @param eventTimeMs The timestamp of the selected data point.
         * @param selectedByUser Whether the selection was made by a user interaction.
         * */
        fun onEntrySelected(
            eventTimeMs: Long,
            weight: Double,
            selectedByUser: Boolean,
        )
    }

    /**
     * Position of the last ACTION_DOWN; ACTION_UP uses it both for the tap-distance check and to
     * choose the tapped column.
     */
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    /**
     * Receives selection changes both from taps and from updateSelection after new data.
     */
    private var selectionListener: SelectionListener? = null
    /**
     * Held weakly, so the callback is only invoked while some other object still references the
     * lambda.
     */
    private var listenerRef: WeakReference<(WeightLabelView.LabelSpecification) -> Unit>? = null
    /**
     * Vertical value range, padded around the data by setupHeightBounds and shared by weightToY
     * and the label callback.
     */
    private var minWeight: Double = 0.0
    private var maxWeight: Double = 0.0

    private val bottomPadding = resources.getDimension(Dimens.graphBottomPadding)
    private val endPadding = resources.getDimension(app.resources.Dimens.graphEndPadding)
    private val topPadding = resources.getDimension(app.resources.Dimens.graphTopPadding)
    private val labelBaseline = resources.getDimension(app.resources.Dimens.graphLabelBaseline)
    private val rowSpacing = resources.getDimension(app.resources.Dimens.graphRowSpacing)

    /*
     * The number of separate rows; one more gridline than rows is drawn.
     * The dimension provides spacing between them
     * */
    private val gridlineRanges = 3
    /**
     * Fixed height of three row spacings plus top and bottom padding, truncated to whole pixels;
     * it does not depend on the data.
     */
    private val totalHeight = (
        rowSpacing * gridlineRanges +
            bottomPadding +
            topPadding
        ).toInt()
    /**
     * Height available for plotting; because totalHeight was truncated, it can be slightly less
     * than three row spacings.
     */
    private val plotHeight =
        totalHeight -
            bottomPadding -
            topPadding
    private val pointRadius = resources.getDimension(app.resources.Dimens.graphPointRadius)
    private val startPadding = resources.getDimension(app.resources.Dimens.graphStartPadding)
    private val minPointSpacing = resources.getDimension(app.resources.Dimens.graphMinPointSpacing)
    /**
     * Horizontal distance between neighbouring entries; it starts at the minimum and is replaced
     * by computePointSpacing on each setData.
     */
    private var pointSpacing = resources.getDimension(app.resources.Dimens.graphMinPointSpacing)
    /**
     * Key into dayEntries of the selected entry; empty when nothing is selected.
     */
    private var selectedKey: String = ""
    /**
     * Entries keyed by formatted date, in the order buildDayEntries created them, which is
     * ascending date and ascending x.
     */
    private var dayEntries: Map<String, DayEntry> = emptyMap()
    private var dataPoints = emptyList<DataPoint>()
    /**
     * Flat groups of x0, y0, x1, y1, the layout Canvas.drawLines expects.
     */
    private var gridPoints: List<Float> = emptyList()
    private var linePoints: List<Float> = emptyList()
    private var plotPoints: List<PlotPoint> = emptyList()
    /**
     * Label text paired with its left x, already shifted so the text is centred on its entry.
     */
    private var labels: List<Pair<String, Float>> = emptyList()
    private var displayType = DisplayType.DAY

    /**
     * Interval that each graph column represents; chronoUnit drives the date arithmetic in
     * buildDayEntries and computePointSpacing's counterpart logic.
     */
    private enum class DisplayType(val chronoUnit: ChronoUnit) {
        DAY(ChronoUnit.DAYS),
        MONTH(ChronoUnit.MONTHS),
        YEAR(ChronoUnit.YEARS),
    }

    private val gridPaint =
        Paint().apply {
            color = resources.getColor(AppColors.graphGrid, null)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(Dimens.graphGridStrokeWidth)
        }
    private val linePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(AppColors.graphLine, null)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(app.resources.Dimens.graphLineStrokeWidth)
        }
    /**
     * Paints the vertical marker under the selected point.
     */
    private val selectedFillPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(AppColors.graphLabel, null)
            style = Paint.Style.FILL
            strokeWidth = resources.getDimension(app.resources.Dimens.graphLineStrokeWidth)
        }
    private val pointStrokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(AppColors.graphLine, null)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(app.resources.Dimens.graphPointStrokeWidth)
        }
    private val selectedStrokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(AppColors.graphLine, null)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(app.resources.Dimens.graphSelectedStrokeWidth)
        }
    private val selectedDotPaint =
        Paint().apply {
            color = resources.getColor(AppColors.graphLine, null)
            style = Paint.Style.FILL
        }
    /**
     * White fill drawn under each ring so the line segments do not show through the point.
     */
    private val backgroundPaint =
        Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
    private val labelPaint =
        Paint().apply {
            color = resources.getColor(AppColors.graphLabel, null)
            textSize = resources.getDimension(app.resources.Dimens.graphLabelTextSize)
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }

    /**
     * Parent width minus endPadding and startPadding on both sides; without a View parent the
     * parent width counts as 0.
     */
    val viewportWidth: Float
        get() =
            parentWidth -
                endPadding -
                startPadding * 2

    private val parentWidth: Int
        get() = (parent as? View)?.width ?: 0

    /**
     * With n entries, the entries span (n - 1) spacings starting at startPadding, and startPadding
     * plus endPadding are added after the last one. For example, 31 entries at 30 px, 16 px start
     * and 24 px end padding give 900 + 32 + 24 = 956 px.
     */
    private val viewWidth: Int
        get() =
            ((dayEntries.size - 1) * pointSpacing +
                (2 * startPadding + endPadding))
                .roundToInt()

    /**
     * Builds one entry per interval from a start date up to today inclusive, taking the latest
     * data point inside each interval and placing entries pointGapWidth apart in x.
     */
    private fun buildDayEntries(
        sortedDataPoints: List<DataPoint>,
        displayType: DisplayType,
        pointGapWidth: Float,
    ): Map<String, DayEntry> {
        val now = LocalDate.now()
        val entries = mutableListOf<DayEntry>()
        // Empty data yields 0, which toZonedDateTime maps to the current time, so the range starts
        // from today.
        val earliestEvent = sortedDataPoints.firstOrNull()?.eventTimeMs ?: 0L
        // Number of intervals that fit in the visible width; it is used as the minimum range so a
        // full page is always filled.
        val numberOfIntervalsToFitInCurrentPage = (viewportWidth / pointSpacing).toInt()
        var startDate =
            earliestEvent
                .toZonedDateTime()
                .toLocalDate()

        /* Macro level always breaks the viewport width, and just fits the pre set amount of intervals in the viewport width.
         * */
        if (startDate.until(now, displayType.chronoUnit) < numberOfIntervalsToFitInCurrentPage) {
            // Data younger than one page is extended backwards. For example, 5 days of data with
            // 30 fitting intervals starts 30 days before today.
            startDate =
                now
                    .minus(numberOfIntervalsToFitInCurrentPage.toLong(), displayType.chronoUnit)
        }

        val maxIntervalsToDisplay = 180L

        /* For any view the max number of intervals is 180.
         * */
        val intervals =
            when (displayType) {
                DisplayType.DAY ->
                    displayType.chronoUnit.between(
                        startDate,
                        now,
                    )

                DisplayType.MONTH ->
                    displayType.chronoUnit.between(
                        startDate.withDayOfMonth(1),
                        now.withDayOfMonth(1),
                    )

                DisplayType.YEAR ->
                    displayType.chronoUnit.between(
                        startDate.withMonth(1),
                        now.withMonth(1),
                    )
            }

        // The cut-off is 180 units back, using the displayType field rather than the parameter;
        // setData assigns the field first, so they match there. For example, 400 days of daily
        // data with 30 fitting intervals starts at the first point newer than 180 days ago, or 30
        // days ago if that point is more recent.
        if (intervals > 180) {
            /* If we exceed the limit, we clamp it to show the final 180*/

            val oldestIntervalToDisplay =
                now
                    .minus(maxIntervalsToDisplay, this.displayType.chronoUnit)
            val threeSixtyDaysAgo =
                now
                    .minus(numberOfIntervalsToFitInCurrentPage.toLong(), displayType.chronoUnit)
            val earliestMeasurement =
                /* The absolute first measurement to display, which is compared against the data points in the data set */
                oldestIntervalToDisplay
                    .atStartOfDay()
                    .localDateTimeToZonedDateTime()
                    .toEpochMillis()
            // First point strictly after the cut-off; when there is none, the start falls back to
            // one page before today.
            val firstDisplayed =
                sortedDataPoints.firstOrNull {
                    it.eventTimeMs > earliestMeasurement
                }?.eventTimeMs

            startDate =
                firstDisplayed?.toZonedDateTime()?.toLocalDate() ?: threeSixtyDaysAgo

            // Keeps at least one page of intervals even when the first kept point is recent.
            if (startDate.isAfter(threeSixtyDaysAgo)) {
                startDate =
                    now.minus(numberOfIntervalsToFitInCurrentPage.toLong(), displayType.chronoUnit)
            }
        }

        var currentDate = startDate

        var positionX = 0f

        // Runs through today inclusive, so the last entry always represents the current interval.
        while (!currentDate.isAfter(now)) {
            val (startTimestamp, endTimestamp) =
                when (displayType) {
                    DisplayType.DAY -> currentDate.endOfPreviousDay() to currentDate.startOfNextDay()
                    DisplayType.MONTH -> currentDate.startOfMonth() to currentDate.startOfNextMonth()
                    DisplayType.YEAR -> currentDate.startOfYear() to currentDate.startOfNextYear()
                }

            // Both bounds are exclusive. When several points share an interval, the latest one
            // wins.
            val entriesInInterval =
                sortedDataPoints.filter {
                    val time = it.eventTimeMs.toZonedDateTime()
                    time.isAfter(startTimestamp) && time.isBefore(endTimestamp)
                }
            val dataPoint = entriesInInterval.maxByOrNull { it.eventTimeMs }

            // The key must parse back with the same formatter, because buildLabels turns it into a
            // date again. Intervals that format to the same key collapse in associateBy, with the
            // later value replacing the earlier.
            val key = currentDate.format(DogStreakRepository.dateFormatter)
            val posX = startPadding + positionX
            // Empty intervals still get a timestamp, the interval's start bound, and a null
            // weight, so they take up x space but draw no point.
            val timestamp = dataPoint?.eventTimeMs ?: startTimestamp.toEpochMillis()
            entries.add(
                DayEntry(
                    dayKey = key,
                    eventTimeMs = timestamp,
                    weightValue = dataPoint?.weight,
                    positionX = posX,
                ),
            )

            positionX += pointGapWidth

            currentDate =
                when (displayType) {
                    DisplayType.DAY -> currentDate.startOfNextDay()
                    DisplayType.MONTH -> currentDate.startOfNextMonth()
                    DisplayType.YEAR -> currentDate.startOfNextYear()
                }.toLocalDate()
        }

        // associateBy keeps the loop's insertion order, and the left-to-right plot order depends
        // on it.
        return entries.associateBy { it.dayKey }
    }

    /**
     * Maps maxWeight to topPadding and minWeight to the bottom of the plot area linearly. For min
     * 9.8, max 11.2 and weight 10.5, the fraction is 0.5, so y is topPadding + plotHeight / 2. For
     * non-negative weights, setupHeightBounds keeps max above min, so the divisor is not zero.
     */
    private fun weightToY(weight: Double): Float {
        return (
            topPadding +
                plotHeight *
                (1 - (weight - minWeight) / (maxWeight - minWeight))
        ).toFloat()
    }

    /**
     * Builds one horizontal line per row boundary, gridlineRanges + 1 in total, spaced rowSpacing
     * apart from topPadding and running from x 0 to the graph width minus endPadding.
     */
    private fun buildGridPoints(): List<Float> {
        val xEnd = viewWidth.minus(endPadding)
        val points = mutableListOf<Float>()

        (0..gridlineRanges).forEach { row ->
            val y = topPadding + row * rowSpacing
            points += listOf(0f, y, xEnd, y)
        }

        return points
    }

    /**
     * Only entries with a weight become points. Because values keep insertion order, the result
     * runs left to right, and the line segments built in updateLayout depend on that.
     */
    private fun buildPlotPoints(lookupTable: Map<String, DayEntry>): List<PlotPoint> {
        val result = mutableListOf<PlotPoint>()

        lookupTable.values
            .filter { it.weightValue != null }
            .forEach {
                val x = it.positionX
                val y = weightToY(it.weightValue!!)
                val point = PointF(x, y)

                result += PlotPoint(it.dayKey, it.weightValue, point)
            }

        return result.toList()
    }

    /**
     * Instead of using timestamps, we re-map the timestamps
     * depending on the index, and the width between the points.
     * This way it contains padding.
     * */
    private fun buildLabels(
        lookupTable: Map<String, DayEntry>,
        displayType: DisplayType,
    ): List<Pair<String, Float>> {
        // Sorted by x so the step below walks the columns left to right.
        val lookupEntries = lookupTable.values.sortedBy { it.positionX }
        val labels = mutableListOf<Pair<String, Float>>()
        // For example, 31 spacings per viewport give 32 / labelDivisor = 4 before toInt, so
        // about every fourth entry is labelled.
        val numberofPointsBetweenLabels = viewportWidth / pointSpacing + 1
        val stepSize = (numberofPointsBetweenLabels / labelDivisor).toInt().coerceAtLeast(1)
        // Starts at index 0, so the leftmost entry is always labelled when there are entries.
        val indices = 0.until(lookupEntries.size) step stepSize

        indices.forEach { index ->
            val entry = lookupEntries[index]
            // Day columns show the day of month, month columns the short localized month name, and
            // year columns the year.
            val label =
                when (displayType) {
                    DisplayType.DAY ->
                        LocalDate.parse(entry.dayKey, DogStreakRepository.dateFormatter).dayOfMonth.toString()
                    DisplayType.MONTH ->
                        LocalDate.parse(entry.dayKey, DogStreakRepository.dateFormatter)
                            .month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    DisplayType.YEAR ->
                        LocalDate.parse(entry.dayKey, DogStreakRepository.dateFormatter).year.toString()
                }
            // Text width is measured with labelPaint so the label's centre sits on the entry's x.
            val bounds = Rect()
            labelPaint.getTextBounds(label, 0, label.toCharArray().size, bounds)
            val halfBounds = bounds.width().toFloat() / 2

            labels.add(label to entry.positionX - halfBounds)
        }

        return labels.toList()
    }

    /**
     * Line segments are drawn first so the white-filled circles hide the line ends under each
     * point.
     */
    private fun drawPoints(canvas: Canvas) {
        canvas.drawLines(linePoints.toFloatArray(), linePaint)

        plotPoints.forEach {
            val selected = it.centerPosition

            if (selectedKey == it.dayKey) {
                // Shrinking the radius by the stroke width keeps the centred stroke inside
                // pointRadius; the selected stroke is thicker, so its circle is smaller.
                val circleNewRadius = pointRadius - selectedStrokePaint.strokeWidth
                // The vertical marker spans only the plot area, from topPadding down to the lowest
                // grid line.
                canvas.drawLine(
                    selected.x,
                    topPadding,
                    selected.x,
                    totalHeight - bottomPadding,
                    selectedFillPaint,
                )
                // Layered as white fill, then ring, then an inner dot of half the radius.
                canvas.drawCircle(selected.x, selected.y, circleNewRadius, backgroundPaint)
                canvas.drawCircle(selected.x, selected.y, circleNewRadius, selectedStrokePaint)
                canvas.drawCircle(selected.x, selected.y, circleNewRadius / 2, selectedDotPaint)
            } else {
                val circleNewRadius = pointRadius - pointStrokePaint.strokeWidth
                canvas.drawCircle(selected.x, selected.y, circleNewRadius, backgroundPaint)
                canvas.drawCircle(selected.x, selected.y, circleNewRadius, pointStrokePaint)
            }
        }
    }

    private fun drawGridLines(canvas: Canvas) {
        canvas.drawLines(gridPoints.toFloatArray(), gridPaint)
    }

    private fun drawLabels(canvas: Canvas) {
        labels.forEach {
            // All labels share one baseline, labelBaseline above the bottom edge of the view.
            canvas.drawText(it.first, it.second, totalHeight - labelBaseline, labelPaint)
        }
    }

    /**
     * Treats 0 as the absence of a timestamp and substitutes the current instant; callers pass 0
     * for empty data.
     */
    private fun Long.toZonedDateTime(): ZonedDateTime {
        return this.let {
            if (it != 0L) Instant.ofEpochMilli(it) else Instant.now()
        }.instantToZonedDateTime()
    }

    /**
     * Needs layout params to exist already; writing them back requests a new layout with the
     * computed width.
     */
    private fun setupBounds(lookupTable: Map<String, DayEntry>) {
        setupHeightBounds(lookupTable)

        val params = layoutParams
        params.width = viewWidth
        layoutParams = params
    }

    /**
     * Pads the range by a tenth of the spread, treating the spread as at least 2. Weights 10 and
     * 11 give a buffer of 0.2, so the range is 9.8 to 11.2. No weights give 0 to 0.2 because the
     * lower bound is clamped at 0.
     */
    private fun setupHeightBounds(lookupTable: Map<String, DayEntry>) {
        val weights = lookupTable.values.mapNotNull { it.weightValue }
        val minEntry = weights.minOrNull() ?: 0.0
        val maxEntry = weights.maxOrNull() ?: 0.0
        val buffer = (maxEntry - minEntry).coerceAtLeast(2.0) * 0.1
        maxWeight = maxEntry + buffer
        minWeight = (minEntry - buffer).coerceAtLeast(0.0)
    }

    /**
     * An entry with a non-null weight together with its measured positionX.
     * It is used to find the entry closest to a tap.
     * */
    private data class FullDayData(
        val dayKey: String,
        val weight: Double,
        val eventTimeMs: Long,
        val positionX: Float,
    )

    /**
     * A short press and release counts as a tap on the nearest column that has a weight; other
     * gestures fall through to the default handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                /*
                 * Remember where the touch started, so the release can be checked against it
                 * */
                touchDownX = event.x
                touchDownY = event.y
                // Returning true on down is needed to receive the matching up event.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val up = event.x
                val upY = event.y
                // Whether the release counts as a tap is decided by ClickUtils.areWithinDistance.
                if (ClickUtils.areWithinDistance(touchDownX, up, touchDownY, upY)) {
                    val fullDayData =
                        dayEntries.values
                            .mapNotNull {
                                it.weightValue?.let { nonNull ->
                                    FullDayData(
                                        it.dayKey,
                                        nonNull,
                                        it.eventTimeMs,
                                        it.positionX,
                                    )
                                }
                            }
                    // Candidates lie strictly less than one pointSpacing from the press x, so with
                    // uniform spacing only the nearest column and its neighbours qualify. Empty
                    // intervals have no weight and are never selectable.
                    val mappedData =
                        fullDayData.filter {
                            it.positionX < touchDownX + pointSpacing && it.positionX > touchDownX - pointSpacing
                        }
                    // The column is chosen by the down position, not the release position.
                    val entryWithClosestPositionX =
                        mappedData.minByOrNull {
                            abs(touchDownX - it.positionX)
                        }

                    // A tap with no candidate leaves both the selection and the listener
                    // untouched.
                    entryWithClosestPositionX?.apply {
                        selectedKey = dayKey
                        selectionListener?.onEntrySelected(eventTimeMs, weight, true)
                        postInvalidate()
                    }
                }
                return super.onTouchEvent(event)
            }
            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * Rebuilds every cached coordinate on each layout pass, because the label step depends on the
     * parent's current width. The rebuild is skipped in edit mode, as in layout previews.
     */
    @SuppressLint("DrawAllocation")
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)

        if (!isInEditMode) {
            updateLayout(dayEntries, displayType)
        }

        postInvalidate()
    }

    /**
     * Ignores the parent's constraints and always measures exactly viewWidth by totalHeight.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY),
        )
    }

    /**
     * The order matters: setupBounds sets minWeight and maxWeight before points are mapped to y,
     * and the line segments come from the finished plot points.
     */
    private fun updateLayout(
        lookupTable: Map<String, DayEntry>,
        displayType: DisplayType,
    ) {
        setupBounds(lookupTable)
        gridPoints = buildGridPoints()
        labels = buildLabels(lookupTable, displayType)
        plotPoints = buildPlotPoints(lookupTable)

        // Each point adds a segment from the previous point to itself, so the first point's
        // segment has zero length. For example, points p0, p1, p2 give [p0,p0], [p0,p1], [p1,p2].
        linePoints =
            plotPoints
                .flatMapIndexed { index, dataPoint ->
                    val previous =
                        if (index > 0) plotPoints[index - 1].centerPosition else dataPoint.centerPosition
                    val current = dataPoint.centerPosition
                    listOf(previous.x, previous.y, current.x, current.y)
                }

        notifyDataUpdate()
    }

    /**
     * Draws the grid first, then the labels, then the points, so later layers paint over earlier
     * ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawGridLines(canvas)
        drawLabels(canvas)
        drawPoints(canvas)
    }

    /**
     * The callback receives the same bounds, row count and paddings that position the grid and
     * points here.
     */
    private fun notifyDataUpdate() {
        listenerRef?.get()?.invoke(
            WeightLabelView.LabelSpecification(
                lowerBound = minWeight,
                upperBound = maxWeight,
                sectionCount = gridlineRanges,
                startOffset = topPadding,
                endOffset = bottomPadding,
            ),
        )
    }

    /**
     * Computes the spacing between points from the age of the oldest of the first data points,
     * clamped between the minimum spacing and a third of the viewport width.
     * */
    private fun computePointSpacing(
        displayType: DisplayType,
        sortedDataPoints: List<DataPoint>,
    ): Float {
        // take(4).firstOrNull() yields the first sorted point, which is the oldest. Empty data
        // uses the current time, giving a difference of 0.
        val oldest = sortedDataPoints.take(4).firstOrNull()?.eventTimeMs?.toZonedDateTime() ?: 0L.toZonedDateTime()
        val difference =
            when (displayType) {
                DisplayType.DAY -> oldest.until(ZonedDateTime.now(), ChronoUnit.DAYS)
                DisplayType.MONTH -> oldest.until(ZonedDateTime.now(), ChronoUnit.MONTHS)
                DisplayType.YEAR -> oldest.until(ZonedDateTime.now(), ChronoUnit.YEARS)
            }.toFloat()
        // Spacing that would fit the whole span into one viewport. With a 900 px viewport and 10
        // days it is 90. With 0 days it is infinite and ends at viewport / 3 = 300. With 100 days,
        // 9 is raised to the minimum. The upper clamp runs last, so it wins if viewport / 3 is
        // below the minimum.
        val maxSpacingForNSegments = viewportWidth / difference
        val maximumSpacing = viewportWidth / 3
        val minimum = minPointSpacing
        /* The maximum spacing is viewport/3.
         * */
        val calculatedPointSpacing =
            maxSpacingForNSegments.coerceAtLeast(minimum).coerceAtMost(maximumSpacing)
        return calculatedPointSpacing
    }

    /**
     * Registers the callback and immediately sends the current bounds, so a listener added after
     * setData still gets values.
     */
    fun setDataUpdateListener(dataUpdateListener: (WeightLabelView.LabelSpecification) -> Unit) {
        listenerRef = WeakReference(dataUpdateListener)
        notifyDataUpdate()
    }

    fun hasData() = dataPoints.isNotEmpty()

    /*
     * Returns whether the sorted list differs from the stored points
     * */
    fun isDataChanged(dataPoints: List<DataPoint>): Boolean {
        // Relies on DataPoint value equality and on setData storing the list sorted the same way.
        return dataPoints.sortedBy { it.eventTimeMs } != this.dataPoints
    }

    /**
     * Steps run in dependency order. The display type feeds the spacing, and both feed the entry
     * positions. The view is then measured and the caches are rebuilt from those entries. The
     * selection is restored only after plotPoints exist.
     */
    fun setData(dataPoints: List<DataPoint>) {
        this.dataPoints = dataPoints.sortedBy { it.eventTimeMs }
        displayType = inferDisplayType(this.dataPoints)
        pointSpacing =
            computePointSpacing(displayType, this.dataPoints)
        dayEntries = buildDayEntries(this.dataPoints, displayType, pointSpacing)
        // Passes the mode constants as specs; onMeasure ignores them and uses viewWidth and
        // totalHeight.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        updateLayout(dayEntries, displayType)
        updateSelection()

        postInvalidate()
    }

    /**
     * Recomputes everything from the stored points, picking up a new current date or parent width.
     */
    fun refresh() {
        setData(dataPoints)
    }

    /**
     * Infers the `displayType` based on the available data points and view width.
     */
    private fun inferDisplayType(dataPoints: List<DataPoint>): DisplayType {
        // Only the first downsampled point is used, which is the latest point on the oldest day.
        val dailyData = downsampleDaily(dataPoints)
        val oldest = dailyData.take(4).firstOrNull()?.eventTimeMs?.toZonedDateTime() ?: ZonedDateTime.now()
        // Number of columns that fit at the minimum spacing.
        val viewportPoints = (viewportWidth / minPointSpacing).toInt()

        val daysSince = oldest.until(ZonedDateTime.now(), ChronoUnit.DAYS)
        val monthsSince = oldest.until(ZonedDateTime.now(), ChronoUnit.MONTHS)

        // Chooses the finest unit whose span still fits. With 30 columns fitting, data 20 days old
        // gives DAY, data 45 days (one month) old gives MONTH, and data 40 months old gives YEAR.
        return when {
            daysSince < viewportPoints -> DisplayType.DAY
            monthsSince < viewportPoints -> DisplayType.MONTH
            else -> DisplayType.YEAR
        }
    }

    /**
     * Downsamples data to the latest point per day.
     */
    private fun downsampleDaily(points: List<DataPoint>): List<DataPoint> {
        // Lists of zero or one point are returned unchanged.
        if (points.size < 2) return points

        val oldest = Instant.ofEpochMilli(points.first().eventTimeMs).instantToZonedDateTime()
        val newest = Instant.ofEpochMilli(points.last().eventTimeMs).instantToZonedDateTime()

        val downSampled = mutableListOf<DataPoint>()
        var dayCursor = oldest.truncatedTo(ChronoUnit.DAYS)
        // Walks calendar days from the oldest point's day while the day start is before the newest
        // point, keeping the latest point in each half-open day.
        while (dayCursor.isBefore(newest)) {
            val nextDay = dayCursor.plusDays(1)
            val start = dayCursor.toEpochMillis()
            val end = nextDay.toEpochMillis()
            val maxForDay =
                points
                    .filter { it.eventTimeMs in start until end }
                    .maxByOrNull { it.eventTimeMs }
            // Days without points add nothing.
            maxForDay?.let { downSampled += it }
            dayCursor = nextDay
        }

        return downSampled
    }

    /**
     * Keeps the previous key if its entry still has a weight and reports it again; otherwise it
     * selects the rightmost plotted point. Both paths report selectedByUser as false.
     */
    private fun updateSelection() {
        val selected = dayEntries[selectedKey]
        val selectedWeight = selected?.weightValue

        if (selected == null || selectedWeight == null) {
            // Last in insertion order, which is the latest interval with a weight.
            val point = plotPoints.lastOrNull()
            if (point != null) {
                selectedKey = point.dayKey
                selectionListener?.onEntrySelected(
                    dayEntries[selectedKey]?.eventTimeMs ?: 0L,
                    point.weight,
                    false,
                )
            } else {
                // No plotted points means no selection, and the listener is not called.
                selectedKey = ""
            }
        } else {
            selectionListener?.onEntrySelected(
                selected.eventTimeMs,
                selectedWeight,
                false,
            )
        }
    }

    /**
     * One column: weightValue is null for intervals without a measurement, and positionX is the x
     * in view pixels where the point and label are centred.
     */
    private class DayEntry(
        val dayKey: String,
        val eventTimeMs: Long,
        val weightValue: Double?,
        val positionX: Float,
    )

    /**
     * A drawable point holding the entry's key and weight with its pixel centre.
     */
    private class PlotPoint(
        val dayKey: String,
        val weight: Double,
        val centerPosition: PointF,
    )

    /**
     * Passing null stops selection callbacks.
     */
    fun setOnClickEventListener(listener: SelectionListener?) {
        selectionListener = listener
    }

    companion object {
        /**
         * Divides the number of columns per viewport to give the label step, so roughly this many
         * labels appear across one viewport width.
         */
        private const val labelDivisor = 8
    }
}
