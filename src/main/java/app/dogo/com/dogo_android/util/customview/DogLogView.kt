/*
 * Draws one day of dog logs as a fixed-size timeline, with 48 half-hour rows, a grid line every
 * hour and rounded coloured tiles that carry an icon. setTags turns LogTagData into TagModel
 * entries and gives each one a column so that overlapping logs sit side by side. It then marks
 * which tiles stretch to the right edge and how many columns each overlap group needs. rebuild
 * turns the per-row models into TagGraphics rectangles using the current width, and onDraw paints
 * them over the grid. It runs from init, onLayout and setTags. Taps become a slot time and a
 * window around it, which go to TagClickListener.
 */
package app.dogo.com.dogo_android.util.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.LogStyles
import app.dogo.com.dogo_android.repository.domain.DogLog
import app.dogo.com.dogo_android.util.extensionfunction.overlaps
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.parcelize.Parcelize
import logging.ErrorReporter
import res.Colors
import res.Dimens

/**
 * Tile positions are pixels taken from rowHeight and the laid-out width. The view ignores the
 * parent's measure specs and always takes viewWidth by viewHeight.
 */
class DogLogView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /*
           STYLING AND SETUP
     */
    private val rowHeight = resources.getDimension(Dimens.rowHeight)
    /**
     * The empty row above slot 0 moves every grid line and tile down by one rowHeight.
     * onTouchEvent subtracts the same offset again.
     */
    private val topPadding = rowHeight // One row of padding at the top
    private val hourCount = 24
    /**
     * Two rows per hour gives 48 slots. Grid lines are drawn only at every second row, so each one
     * marks an hour.
     */
    private val slotCount = hourCount * 2
    /**
     * 86,400,000 ms / 48 = 1,800,000 ms, so each row covers 30 minutes. A log at 27,900,000 ms of
     * the day falls in slot 15.
     */
    private val millisPerSlot = ONE_DAY_MS / slotCount
    private val cornerRadius = resources.getDimension(Dimens.tagCornerRadius)

    // Desired FIXED view dimensions
    private val viewHeight = (topPadding * (slotCount + 1)).toInt()
    private val viewWidth = (context.resources.getDimension(Dimens.logViewWidth)).toInt()

    // Tag configs
    private val linePaint =
        Paint().apply {
            color =
                resources.getColor(
                    Colors.gridLine,
                    null,
                )
        }

    /**
     * The text paint here both draws and measures the "+N" label in createOverflowTag. The second
     * paint fills the overflow tile.
     */
    private val overflowStyle =
        TagGraphics.TextGraphics.Style(
            Paint(
                Paint.ANTI_ALIAS_FLAG,
            ).apply {
                color = resources.getColor(Colors.overflowText, null)
                textSize = resources.getDimension(Dimens.overflowTextSize)
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            },
            Paint(
                Paint.ANTI_ALIAS_FLAG,
            ).apply {
                color = resources.getColor(Colors.overflowBackground, null)
            },
        )

    /*
               DATA
     */
    private val styleCache = mutableMapOf<String, TagGraphics.IconGraphics.IconStyle>()
    private val tagsByLine: SparseArray<List<TagModel>> = SparseArray(slotCount)
    /**
     * List order is drawing order. Rows are appended from the bottom of the day upward, so a tile
     * that starts earlier paints over later-starting tiles it overlaps.
     */
    private var tagGraphics: List<TagGraphics> = emptyList()
    /**
     * A flat sequence of x0, y0, x1, y1 groups, which is the layout Canvas.drawLines reads, four
     * floats per segment.
     */
    private var gridLines: List<Float> = emptyList()

    /**
     * width is still 0 here, so this pass yields zero-length lines and no tiles until onLayout
     * rebuilds. The block must stay below the fields that rebuild and onMeasure read, because
     * Kotlin runs initializers in source order.
     */
    init {
        initLayout()
    }

    /*
           DRAWING
     */
    // Draws the grid lines.
    private fun drawGridLines(canvas: Canvas) {
        canvas.drawLines(gridLines.toFloatArray(), linePaint)
    }

    // Draws a single tag: a rounded rectangle and its text/icon.
    private fun drawTag(
        canvas: Canvas,
        graphics: TagGraphics,
    ) {
        // The sealed TagGraphics makes this when exhaustive over its two subclasses.
        when (graphics) {
            is TagGraphics.IconGraphics -> {
                with(graphics) {
                    canvas.drawRoundRect(
                        rect,
                        cornerRadius,
                        cornerRadius,
                        style.backgroundColor,
                    )
                    // Every tile with the same style key shares one cached Drawable. Its bounds
                    // must be set immediately before each draw, or the icon appears at another
                    // tile's position.
                    with(style.iconDrawable) {
                        bounds = iconBounds
                        draw(canvas)
                    }
                }
            }

            is TagGraphics.TextGraphics -> {
                with(graphics) {
                    canvas.drawRoundRect(
                        rect,
                        cornerRadius,
                        cornerRadius,
                        style.backgroundColor,
                    )
                    // drawText positions text by the left end of its baseline. textCenter
                    // therefore already holds the offset origin computed in createOverflowTag, not
                    // the tile's centre.
                    canvas.drawText(
                        name,
                        textCenter.x,
                        textCenter.y,
                        style.textColor,
                    )
                }
            }
        }
    }

    // Draws every tag graphic built for the current layout.
    private fun drawTags(canvas: Canvas) {
        for (graphics in tagGraphics) {
            drawTag(canvas, graphics)
        }
    }

    /*
           INTERACTION
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    var tagClickListener: TagClickListener? = null

    /**
     * X and Y are checked separately against 200 raw pixels, which makes a square tolerance not
     * scaled by screen density. Arguments go as both X values, then both Y values.
     */
    private fun isTapNear(
        startX: Float,
        endX: Float,
        startY: Float,
        endY: Float,
    ): Boolean {
        val dx = kotlin.math.abs(startX - endX)
        val dy = kotlin.math.abs(startY - endY)
        return dx <= 200 && dy <= 200
    }

    /**
     * Has the same effect as assigning tagClickListener. Passing null stops tap callbacks.
     */
    fun setOnClickEventListener(listener: TagClickListener?) {
        this.tagClickListener = listener
    }

    /*
      LAYOUT
     */
    // Pre-calculates the positions of all background grid lines.
    private fun buildGridLines() {
        // Depends on the laid-out width, so the lines span the view only after layout.
        val endX = width.toFloat()
        val lines = mutableListOf<Float>()
        // Hour i sits at topPadding + 2·i·rowHeight. With rowHeight 40, hour 3 is at y 280.
        for (i in 0 until hourCount) {
            val y = i * rowHeight * 2 + topPadding
            lines.addAll(
                listOf(
                    0f,
                    y,
                    endX,
                    y,
                ),
            )
        }
        gridLines = lines
    }

    // Create all tags' positions and sizes.
    private fun buildTagGraphics() {
        val all = mutableListOf<TagGraphics>()
        for (slot in 0 until slotCount) {
            // Walks slots 47 down to 0, which puts upper rows last in tagGraphics so they draw on
            // top.
            val reversed = (hourCount * 2) - 1 - slot
            all.addAll(buildLineGraphics(reversed))
        }
        tagGraphics = all
    }

    /**
     * Rebuilds all grid + tag graphics for current size and data.
     */
    private fun rebuild() {
        // Goes through onMeasure, which discards these specs and sets the fixed size.
        measure(0, 0)
        // Clearing here means cached styles are shared only between tags resolved within one
        // setTags call.
        styleCache.clear()
        buildGridLines()
        buildTagGraphics()
    }

    /**
     * Builds all TagGraphics for a single row line.
     */
    private fun buildLineGraphics(row: Int): List<TagGraphics> {
        // Only tags that start on this row. A tile spanning several rows is built once, from its
        // start row.
        val rowItems = tagsByLine[row].orEmpty()

        // lineIndex above 2 means a tag in the fourth column or beyond starts on this row.
        val hasOverflow = rowItems.any { it.lineIndex > 2 }

        return if (hasOverflow) {
            // Draw lines 0 and 1 as normal tiles, the rest are summarized by a hidden count
            val visible =
                rowItems.filter {
                    // Column 2 is hidden along with the rest, so the overflow tile can take the
                    // right third. For columns 0–3 the result is tiles for 0 and 1 plus a "+2"
                    // tile.
                    it.lineIndex < 2
                }
            val overflowCount =
                rowItems
                    .count { it.lineIndex >= 2 }

            val visibleGraphics =
                visible.map {
                    createTagGraphic(it, it.overlappingLogCount)
                }
            // The summary tile is always one row tall, whatever the durations of the hidden logs.
            val overflowGraphic = createOverflowTag(overflowCount, row)
            visibleGraphics + overflowGraphic
        } else {
            // Normal rendering: one tile per item
            rowItems.map {
                createTagGraphic(it, it.overlappingLogCount)
            }
        }
    }

    /**
     * Create graphics element from row information
     */
    private fun createTagGraphic(
        tagModel: TagModel,
        logsInLine: Int,
    ): TagGraphics {
        // Calculate Y top based on the start line
        val top = tagModel.startLinePosition * rowHeight + topPadding

        // Calculate column width & X offsets
        val columnWidth = width.toFloat() / logsInLine.coerceAtLeast(3)

        // Calculate tag vertical height, always keep to duration, even when lines merge
        val tagTopY = top
        val tagBottomY = tagTopY + (tagModel.endLinePosition - tagModel.startLinePosition + 1) * rowHeight
        // Compute left/right in pixels
        val left = columnWidth * tagModel.lineIndex
        // The rightmost tile of an overlap group stretches to the right edge. With 100 px columns,
        // lineIndex 1 spans 100–200, or 100–300 when fillWidth is set.
        val right = if (tagModel.fillWidth) width.toFloat() else (tagModel.lineIndex + 1) * columnWidth

        // Build RectF and icon bounds
        val rectF =
            RectF().apply {
                this.top = tagTopY
                bottom = tagBottomY
                this.left = left
                this.right = right
            }
        // The icon is a rowHeight square at the tile's top-left, however tall the tile is.
        val iconBounds =
            Rect(
                left.toInt(),
                tagTopY.toInt(),
                // Always use single-line height for icon:
                (left + rowHeight).toInt(),
                (tagTopY + rowHeight).toInt(),
            )

        return TagGraphics.IconGraphics(
            rect = rectF,
            style = tagModel.style,
            iconBounds = iconBounds,
        )
    }

    /**
     * Creates an icon style for the given log style, with caching.
     */
    private fun resolveStyle(data: LogStyles.TagStyle): TagGraphics.IconGraphics.IconStyle? {
        // If getDrawable yields null, nothing is cached and null is returned. setTags then drops
        // and reports that tag, and a later call tries the resource again.
        return if (!styleCache.containsKey(data.key)) {
            ResourcesCompat
                .getDrawable(
                    resources,
                    data.iconRes,
                    null,
                )?.let {
                    TagGraphics.IconGraphics.IconStyle(
                        it,
                        Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            color =
                                resources.getColor(
                                    data.colorRes,
                                    null,
                                )
                        },
                    ).also {
                        styleCache[data.key] = it
                    }
                }
        } else {
            styleCache[data.key]
        }
    }

    // Creates a single tile ("+N") to summarize hidden logs.
    private fun createOverflowTag(
        hiddenCount: Int,
        row: Int,
    ): TagGraphics {
        // Uses the same top formula as the tiles. The tile fills the right third, so at width 300
        // it spans x 200 to 300.
        val top = row * rowHeight + topPadding
        val columnWidth = width.toFloat() / 3

        val rectF =
            RectF().apply {
                left = width - columnWidth
                this.top = top
                right = width.toFloat()
                bottom = top + rowHeight
            }
        val text = "+$hiddenCount"
        // getTextBounds fills the rect with the measured bounds of "+N", which are used to centre
        // the label.
        val textBounds = Rect().also { overflowStyle.textColor.getTextBounds(text, 0, text.length, it) }
        val textHeight = textBounds.height().toFloat()
        val textWidth = textBounds.width().toFloat()

        return TagGraphics.TextGraphics(
            rect = rectF,
            name = text,
            textCenter =
                PointF(
                    rectF.centerX() - textWidth / 2,
                    rectF.centerY() + textHeight / 2,
                ),
            style = overflowStyle,
        )
    }

    /*
          Lifecycle
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The grid is drawn first so the tiles cover it.
        drawGridLines(canvas)
        drawTags(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Rebuilds on every layout pass because tile widths and line lengths depend on width, then
        // requests a redraw.
        rebuild()
        invalidate()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // The incoming specs are ignored, and the fixed size is always requested as EXACTLY.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY),
        )
    }

    // Detects taps and calculates the corresponding time.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                // Returning true keeps this view receiving the rest of the gesture, including
                // ACTION_UP.
                return true
            }

            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y
                val isClick = isTapNear(touchDownX, upX, touchDownY, upY)
                if (isClick) {
                    // Removes the top padding and rounds to the nearest slot line rather than
                    // flooring. With rowHeight 40, a down Y of 130 gives 2.25, so slot 2, while
                    // 150 gives 2.75, so slot 3.
                    val row = ((touchDownY - rowHeight) / rowHeight).roundToInt().coerceAtLeast(0)
                    // Slot 2 gives 3,600,000 ms, with bounds at 1,800,000 and 5,400,000, which is
                    // one slot either side. Slot 0 gives a lower bound of −1,800,000.
                    val ms = row * millisPerSlot
                    val lowerBoundOfRow = (row - 1) * millisPerSlot
                    val upperBoundOfRow = (row + 1) * millisPerSlot
                    tagClickListener?.onTagClicked(
                        ms,
                        lowerBoundOfRow,
                        upperBoundOfRow,
                    )
                }
            }
        }
        // Every event except ACTION_DOWN ends here, including taps that were already reported.
        return super.onTouchEvent(event)
    }

    /**
     * Replaces the shown logs, lays them out in columns per line and redraws the view.
     */
    fun setTags(tagModels: List<LogTagData>) {
        // Clears the previous logs' rows so they cannot remain once the new set is placed.
        tagsByLine.clear()
        val tags =
            tagModels.mapNotNull { tag ->
                val startLine = (tag.startTimeOfDayMs / millisPerSlot).toInt()
                // A log with no end time occupies only its start slot.
                val endLine = tag.endTimeOfDayMs?.let { (it / millisPerSlot).toInt() } ?: startLine
                val style = resolveStyle(tag.style)
                if (style != null) {
                    // lineIndex −1 marks a tag as unplaced, so it never blocks a column in the
                    // search below. overlappingLogCount −1 is lower than any real count.
                    TagModel(tag.id, startLine, endLine, style, -1, -1, false, false)
                } else {
                    ErrorReporter.report(IllegalArgumentException("Missing style for " + tag.style.key))
                    null
                }
            }

        // Give each tag starting on a line the first column not used by a tag on that line
        for (line in 0..slotCount) {
            // This includes tags that started on earlier lines and still cover this one, and those
            // already hold columns.
            val tagsOnLine = tags.filter { it.startLinePosition <= line && it.endLinePosition >= line }
            // column is not reset between tags starting on the same line. Each one therefore takes
            // a column to the right of the previous one.
            var column = 0
            val startingTags =
                tagsOnLine
                    .filter { it.startLinePosition == line }
                    .sortedWith(EndLineComparator())
                    .map { tag ->
                        while (tagsOnLine.any { it.lineIndex == column }) {
                            column++
                        }
                        tag.lineIndex = column
                        tag
                    }
            // Lines with no starting tags still get an empty list.
            tagsByLine.put(line, startingTags)
        }

        tags.sortedWith(TieBreakComparator(StartLineComparator())).forEach { tag ->
            val overlapping = tags.filter { tag.range.overlaps(it.range) }.ifEmpty { listOf(tag) }
            // The tile with the highest column in its overlap set gets fillWidth and stretches to
            // the right edge.
            tag.fillWidth = tag.lineIndex == overlapping.maxOf { it.lineIndex }
            // isLastTag is computed before the swap below and is the only input that selects tags
            // for the swap.
            tag.isLastTag =
                overlapping.filter { tag.startLinePosition in it.range }.maxOf { it.lineIndex } == tag.lineIndex
            // Taking the maximum with counts already set on overlapping tags carries the widest
            // column count across the group. That keeps column widths consistent among tiles that
            // were processed earlier.
            tag.overlappingLogCount =
                maxOf(overlapping.maxOf { it.lineIndex } + 1, overlapping.maxOf { it.overlappingLogCount })
        }

        // A last tag in the third column swaps columns with fourth column tags starting within it
        tags
            .sortedWith(StartLineOrderComparator())
            .filter { it.lineIndex == 2 && it.isLastTag }
            .forEach { tag ->
                val tagsAbove = tags.filter { it.lineIndex == 3 && it.startLinePosition in tag.range }
                // Swaps columns: the third-column tag moves to the fourth, and the fourth-column
                // tags starting inside its range move to the third.
                if (tagsAbove.isNotEmpty()) {
                    tag.lineIndex = 3
                    tagsAbove.forEach { it.lineIndex = 2 }
                }
            }

        // Regenerates the graphics from the new columns and repaints.
        rebuild()
        invalidate()
    }

    private fun initLayout() {
        rebuild()
    }

    companion object {
        /**
         * 86,400,000 ms, used to derive the length of one slot.
         */
        private val ONE_DAY_MS = TimeUnit.DAYS.toMillis(1)
    }

    /*
          CLASSES
     */
    @Parcelize
    class LogTagData(
        val id: String,
        val startTimeOfDayMs: Long,
        val endTimeOfDayMs: Long?,
        val style: LogStyles.TagStyle,
        val originalLog: DogLog,
    ) : Parcelable

    /**
     * All possible graphical elements used to draw a tag.
     */
    private sealed class TagGraphics {
        /**
         * A rounded tile filled with the background paint, with an icon drawn in iconBounds.
         */
        data class IconGraphics(
            val rect: RectF,
            val style: IconStyle,
            val iconBounds: Rect,
        ) : TagGraphics() {
            override fun toString(): String = "Icon(rect=$rect, style=$style, iconBounds=$iconBounds)"

            /**
             * Shared through styleCache by every tile with the same TagStyle key.
             */
            data class IconStyle(
                val iconDrawable: Drawable,
                val backgroundColor: Paint,
            ) {
                override fun toString(): String = "Style(iconDrawable=$iconDrawable, backgroundColor=$backgroundColor)"
            }
        }

        /**
         * The "+N" overflow tile. Its textCenter is the drawText origin.
         */
        data class TextGraphics(
            val rect: RectF,
            val name: String,
            val textCenter: PointF,
            val style: Style,
        ) : TagGraphics() {
            override fun toString(): String = "Text(rect=$rect, name=$name, textCenter=$textCenter, style=$style)"

            data class Style(
                val textColor: Paint,
                val backgroundColor: Paint,
            )
        }
    }

    /**
     * Internal model for an event tag during layout.
     */
    private data class TagModel(
        val id: String,
        val startLinePosition: Int,
        val endLinePosition: Int,
        val style: TagGraphics.IconGraphics.IconStyle,
        var lineIndex: Int,
        var overlappingLogCount: Int,
        var fillWidth: Boolean,
        var isLastTag: Boolean,
    ) {
        /**
         * The range is inclusive of both end lines and is used for the overlap and containment
         * checks in setTags.
         */
        val range = startLinePosition..endLinePosition
    }

    /**
     * Sorts tags by their end line.
     */
    private class EndLineComparator : Comparator<TagModel> {
        /**
         * Used when placing tags that start on the same line, so the one ending sooner gets the
         * lower column.
         */
        override fun compare(
            left: TagModel,
            right: TagModel,
        ): Int =
            compareValues(
                left.endLinePosition,
                right.endLinePosition,
            )
    }

    /**
     * Sorts tags by their start line.
     */
    private class StartLineComparator : Comparator<TagModel> {
        override fun compare(
            left: TagModel,
            right: TagModel,
        ): Int =
            compareValues(
                left.startLinePosition,
                right.startLinePosition,
            )
    }

    /**
     * Wraps another comparator and breaks ties so that the higher column comes first. In setTags
     * this processes same-start tags from the rightmost column leftward.
     */
    private class TieBreakComparator(private val comparator: Comparator<TagModel>) : Comparator<TagModel> {
        override fun compare(
            left: TagModel,
            right: TagModel,
        ): Int {
            val diff = comparator.compare(left, right)
            if (diff != 0) return diff
            // Higher line index comes first when starting at the same time
            return compareValues(right.lineIndex, left.lineIndex)
        }
    }

    /**
     * Orders exactly as StartLineComparator does, by start line only.
     */
    private class StartLineOrderComparator : Comparator<TagModel> {
        override fun compare(
            left: TagModel,
            right: TagModel,
        ): Int =
            compareValues(
                left.startLinePosition,
                right.startLinePosition,
            )
    }

    /**
     * Callback interface for tap events on the timeline.
     */
    interface TagClickListener {
        /**
         * @param approximateMs The approximate time clicked.
         * @param lowerBoundMs  Lower bound of the clicked time range.
         * @param upperBoundMs  Upper bound of the clicked time range.
         */
        fun onTagClicked(
            approximateMs: Long,
            lowerBoundMs: Long,
            upperBoundMs: Long,
        )
    }
}
