/*
 * Turns a day's schedule events into drawable elements on a grid of 48 half-hour rows, each one
 * row height tall, below a one-row top margin. layoutEvents builds the hour gridlines first.
 * groupIntoLines then maps each event to an inclusive range of rows and gives it a lane, a column
 * count and flags, updating shared ItemWrapper objects over several passes. buildLineItems walks
 * the rows and turns each row's starting items into rectangles sized by lane and count, or into
 * two events plus a "+N" overflow badge when higher lanes are in use. The companion getBounds and
 * layoutEvents each build a fresh instance from the Context, so resources are read again on every
 * call.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview

import android.content.Context
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.SparseArray
import app.dogo.com.dogo_android.util.extensionfunction.overlaps
import kotlin.ranges.coerceAtMost
import app.dogo.resources.ColorRes
import app.dogo.resources.DimenRes
import java.util.concurrent.TimeUnit

class EventLayout private constructor(
    private val context: Context,
) {
    companion object {
        private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
        /**
         * 1,800,000 ms; dividing a time of day by it gives the row index, so 09:15 (33,300,000 ms)
         * falls on row 18.
         */
        val HALF_HOUR_MILLIS = ONE_DAY_MILLIS / 48


        /**
         * Returns a copy of a throwaway instance's bounds: the time-column width by 49 row
         * heights.
         */
        fun getBounds(context: Context): RectF = RectF(EventLayout(context).bounds)

        fun layoutEvents(context: Context, events: List<ScheduleItems.ScheduleEvent>): List<ScheduleElement> {
            return EventLayout(context).layoutEvents(events)
        }

        fun getLineHeight(context: Context): Float {
            return context.resources.getDimension(DimenRes.scheduleLineHeight)
        }
    }

    private val lineHeight: Float = getLineHeight(context)
    /**
     * One empty row sits above row 0, which is why the total height is 49 rows for 48 half-hour
     * rows.
     */
    private val topOffset: Float = lineHeight
    private val totalHeight: Float = topOffset * 49
    private val timeColumnWidth: Float = context.resources.getDimension(DimenRes.scheduleWidth)
    private val bounds: RectF = RectF(0f, 0f, timeColumnWidth, totalHeight)
    private val paints: ScheduleElement.Text.Style =
        ScheduleElement.Text.Style(
            textColor = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.resources.getColor(ColorRes.overflowText, null)
                textSize = context.resources.getDimension(DimenRes.overflowTextSize)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            },
            backgroundColor = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.resources.getColor(ColorRes.overflowIcon, null)
            }
        )

    /**
     * Gridlines come first in the returned list, ahead of every event and overflow element.
     */
    fun layoutEvents(events: List<ScheduleItems.ScheduleEvent>): List<ScheduleElement> {
        val gridlines = createGridLines()
        val lineItems = buildLineItems(events)
        return listOf(gridlines, *lineItems.toTypedArray())
    }

    private fun buildLineItems(events: List<ScheduleItems.ScheduleEvent>): MutableList<ScheduleElement> {
        val lineItems = mutableListOf<ScheduleElement>()
        val itemsPerLine = groupIntoLines(events)
        // Rows are visited from last to first, so elements of later rows come before earlier ones
        // in the output.
        for (i in 47 downTo 0) {
            lineItems.addAll(createLineItems(itemsPerLine[i].orEmpty(), i))
        }
        return lineItems
    }

    private fun createGridLines(): ScheduleElement.Gridlines {
        val leftOffset = 0f
        val rightOffset = bounds.width()
        val coordinates = mutableListOf<Float>()
        // One line per hour, on every second row boundary: i = 1 gives y = 3 × lineHeight. Each
        // line adds four floats: start x, y, end x, y.
        for (i in 0 until 24) {
            val y = topOffset + (i * lineHeight * 2)
            coordinates.addAll(listOf(leftOffset, y, rightOffset, y))
        }

        val paint = Paint().apply {
            color = context.resources.getColor(ColorRes.gridLine, null)
        }

        return ScheduleElement.Gridlines(coordinates, paint)
    }

    /**
     * Holds the per-event state that every pass of groupIntoLines shares. The lists in
     * itemsPerLine hold these same objects, so later lane changes show up there too. Start and end
     * rows are inclusive, and -1 marks a lane or count not yet set.
     */
    private data class ItemWrapper(
        val item: ScheduleItems.ScheduleEvent,
        val startLinePosition: Int,
        val endLinePosition: Int,
        var lineIndex: Int,
        var overlappingLogCount: Int,
        var fillWidth: Boolean,
        var isLastTag: Boolean
    ) {
        val lineRange: IntRange = startLinePosition..endLinePosition
    }

    private fun groupIntoLines(events: List<ScheduleItems.ScheduleEvent>): SparseArray<List<ItemWrapper>> {
        val itemsPerLine = SparseArray<List<ItemWrapper>>(48)

        // Each line covers half an hour of the day
        val scheduleItemWrappers = events.map { scheduleEvent ->
            val startMillis = scheduleEvent.startTimeOfDayMs
            val endMillis = scheduleEvent.endTimeOfDayMs

            // Integer division rounds down to the row. A missing end time makes the event one row
            // long, ending on its start row.
            val roundedStartMillis = startMillis / HALF_HOUR_MILLIS
            val roundedEndMillis = endMillis?.div(HALF_HOUR_MILLIS)

            ItemWrapper(
                item = scheduleEvent,
                startLinePosition = roundedStartMillis.toInt(),
                endLinePosition = roundedEndMillis?.toInt() ?: roundedStartMillis.toInt(),
                lineIndex = -1,
                overlappingLogCount = -1,
                fillWidth = false,
                isLastTag = false
            )
        }

        // A row stores only the items that start on it; items that merely pass through are
        // consulted just to keep their lanes free.
        for (lineNumber in 0..48) {
            val overlappingItems =
                scheduleItemWrappers.filter { it.startLinePosition <= lineNumber && it.endLinePosition >= lineNumber }
            val startingItems = overlappingItems.filter { it.startLinePosition == lineNumber }

            var currentLaneIndex = 0
            val placedItems = mutableListOf<ItemWrapper>()

            // Items starting on this line take the lowest lanes not used by overlapping items
            for (item in startingItems.sortedWith(EndPositionComparator())) {
                while (overlappingItems.any { it.lineIndex == currentLaneIndex }) {
                    currentLaneIndex++
                }
                item.lineIndex = currentLaneIndex
                placedItems += item
            }

            itemsPerLine.put(lineNumber, placedItems)
        }

        // The second pass runs in start order, with ties taking higher lanes first, so counts set
        // on earlier items carry forward through chains of overlapping items.
        val startPositionIterator =
            scheduleItemWrappers.sortedWith(TieBreakingComparator(StartPositionComparator()))
        for (item in startPositionIterator) {
            val range = item.lineRange
            val overlapRange = scheduleItemWrappers.filter { range.overlaps(it.lineRange) }.ifEmpty { listOf(item) }
            // fillWidth lets the highest lane among the overlapping items stretch to the right
            // edge.
            item.fillWidth = item.lineIndex == overlapRange.maxOf { it.lineIndex }
            val range2 = overlapRange.filter { item.startLinePosition in it.lineRange }
            // isLastTag marks the highest lane among the overlapping items that already cover this
            // item's start row.
            item.isLastTag = range2.maxOf { it.lineIndex } == item.lineIndex
            // The column count is the larger of the biggest count already set on an overlapping
            // item and the highest overlapping lane plus one, so lanes 0 and 1 overlapping give 2.
            val lineCount = maxOf(
                overlapRange.maxOf { it.overlappingLogCount + 0 }.let { maxOf(overlapRange.maxOf { it.lineIndex } + 1, it) },
                0)
            item.overlappingLogCount = lineCount
        }

        // A last tag in lane 2 swaps lanes with the lane-3 items that start within its range
        val lastLineItems =
            scheduleItemWrappers.sortedWith(StartPositionComparator())
                .filter { it.lineIndex == 2 && it.isLastTag }
        for (item in lastLineItems) {
            val wrappers =
                scheduleItemWrappers.filter { it.lineIndex == 3 && it.startLinePosition in item.lineRange }
            // After the swap, the former lane-2 item sits above lane 2 on its start row and counts
            // toward that row's badge, while the moved items may now be drawn as lane-2 events.
            if (wrappers.isNotEmpty()) {
                item.lineIndex = 3
                wrappers.forEach { it.lineIndex = 2 }
            }
        }

        return itemsPerLine
    }

    private class EndPositionComparator : Comparator<ItemWrapper> {
        override fun compare(a: ItemWrapper, b: ItemWrapper): Int =
            compareValues(a.endLinePosition, b.endLinePosition)
    }

    /**
     * Wraps another comparator; on a tie it puts the higher lane first.
     */
    private class TieBreakingComparator(private val comparator: Comparator<ItemWrapper>) :
        Comparator<ItemWrapper> {
        override fun compare(a: ItemWrapper, b: ItemWrapper): Int {
            val baseComparison = comparator.compare(a, b)

            return if (baseComparison == 0) {
                compareValues(b.lineIndex, a.lineIndex)
            } else baseComparison
        }
    }

    private class StartPositionComparator : Comparator<ItemWrapper> {
        override fun compare(a: ItemWrapper, b: ItemWrapper): Int =
            compareValues(a.startLinePosition, b.startLinePosition)
    }

    private fun createEventItem(data: ItemWrapper, nrOfLogs: Int): ScheduleElement.Event {
        val top = topOffset + data.startLinePosition * lineHeight
        // Columns are capped at three: with a 300 px width, a count of 2 gives 150 px columns and
        // a count of 5 gives 100 px.
        val width = bounds.width() / nrOfLogs.coerceAtMost(3)

        val rectF = RectF().apply {
            this.top = top
            // The +1 is needed because the end row is inclusive, so rows 18 to 20 give a rectangle
            // three rows tall.
            this.bottom = top + (data.endLinePosition - data.startLinePosition + 1) * lineHeight
            this.left = data.lineIndex * width
            this.right = if (data.fillWidth) bounds.width() else (data.lineIndex + 1) * width
        }
        // The icon area is a lineHeight square at the event's top-left corner, truncated to whole
        // pixels.
        val rect = Rect().apply {
            this.top = rectF.top.toInt()
            this.bottom = (rectF.top + lineHeight).toInt()
            this.left = rectF.left.toInt()
            this.right = (rectF.left + lineHeight).toInt()
        }

        return ScheduleElement.Event(
            rect = rectF,
            iconBounds = rect,
            styleId = data.item.style.iconUrl
        )
    }

    private fun createLineItems(
        lineData: List<ItemWrapper>,
        lineIndex: Int
    ): List<ScheduleElement> {
        // Only lanes above 2 trigger the badge; otherwise a lane-2 item is drawn normally in the
        // third column. With starting lanes 0 to 3, lanes 0 and 1 become events and lanes 2 and 3
        // become "+2".
        return if (lineData.any { it.lineIndex > 2 }) {
            val eventItems = lineData
                .filter { it.lineIndex < 2 }
                .map { createEventItem(it, it.overlappingLogCount) }
            val overflowItem = lineData
                .filter { it.lineIndex >= 2 }
                .size
                .let { createOverflowItem(it, lineIndex) }

            eventItems + overflowItem
        } else {
            lineData.map { createEventItem(it, it.overlappingLogCount) }
        }
    }

    private fun createOverflowItem(extraLogsCount: Int, lineIndex: Int): ScheduleElement {
        val top = topOffset + lineIndex * lineHeight
        val width = bounds.width() / 3

        val bounds = RectF().apply {
            left = this@EventLayout.bounds.width() - width
            this.top = top
            right = this@EventLayout.bounds.width()
            bottom = top + lineHeight
        }

        val text = "+$extraLogsCount"
        val textBounds = Rect().apply {
            paints.textColor.getTextBounds(text, 0, text.length, this)
        }

        val textHeight = textBounds.height().toFloat()
        val textWidth = textBounds.width().toFloat()
        // Text is drawn from its baseline, so adding half the measured height to the box's centre
        // y roughly centres the glyphs vertically.
        val point = PointF(
            bounds.centerX() - textWidth / 2,
            bounds.centerY() + textHeight / 2
        )
        return ScheduleElement.Text(text, bounds, point, paints)
    }
}
