package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview

import android.content.Context
import android.graphics.Canvas
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import resources.R
import app.dogo.com.dogo_android.util.extensionfunction.overlaps
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent as EventCalendarItem

class ScheduleView(context: Context) : View(context) {
    companion object

    interface TagClickListener {
    fun onTagsSelected(selectedTags: List<EventCalendarItem>)
}

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope.
     * Dispatchers.Main.immediate runs the start of each launch at once when setTags is already
     * called on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Holds the most recent setTags coroutine, so a newer call can cancel an older one before its
     * results are applied.
     */
    private var tagJob: Job? = null
    var tagClickListener: TagClickListener? = null
    /**
     * The press position recorded on ACTION_DOWN, compared with the release position on ACTION_UP
     * to tell a tap from a drag.
     */
    private var downX = 0f
    private var downY = 0f

    private val cornerRadius = resources.getDimension(R.dimen.corner_radius)
    /**
     * Despite its name, this is the line height. Touch handling treats each line of this height as
     * one half-hour slot.
     */
    private val density = EventLayout.getLineHeight(context)

    // Tag data
    private var tagStyles: Map<String, ScheduleElement.Event.Style> = emptyMap()

    // Drawable graphics objects
    private var graphics: List<ScheduleElement> = emptyList()

    // Data item
    private var events: List<EventCalendarItem> = emptyList()

    init {
        // The event list is empty at this point, so the first layout has no events from setTags.
        initGraphics()
    }

    fun setOnClickEventListener(listener: TagClickListener?) {
        tagClickListener = listener
    }

    fun setTags(
        list: List<EventCalendarItem>,
        completionCallback: (Throwable?) -> Unit
    ) {
        // Cancelling first means only the latest list's styles and events are applied, even if an
        // older style computation finishes later.
        tagJob?.cancel()
        tagJob = scope.launch {
            try {
                // Styles are built off the main thread. State is then changed and the callback run
                // only on Main, so drawing and touch handling never see a half-updated view.
                val styles = withContext(Dispatchers.Default) {
                    ScheduleStyleFactory.execute(context, list)
                }
                withContext(Dispatchers.Main) {
                    tagStyles = styles
                    events = list
                    rebuildGraphics()
                    invalidate()
                    completionCallback(null)
                }
            } catch (ce: CancellationException) {
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { completionCallback(e) }
            } finally {
                // The reference is cleared only if it still points to this coroutine, so a
                // finishing old job cannot wipe out a newer job.
                if (tagJob === coroutineContext[Job]) tagJob = null
            }
        }
    }

    private fun initGraphics() {
        rebuildGraphics()
    }

    private fun rebuildGraphics() {
        graphics = EventLayout.layoutEvents(context, events)
    }

    private fun drawGraphic(canvas: Canvas, g: ScheduleElement) {
        when (g) {
            is ScheduleElement.Event -> {
                // Elements whose styleId has no entry in tagStyles are drawn with the default
                // style.
                val style = tagStyles[g.styleId] ?: ScheduleStyleFactory.defaultStyle(context)

                canvas.drawRoundRect(
                    g.rect,
                    cornerRadius,
                    cornerRadius,
                    style.backgroundColor
                )
                // Draw stroke only if a stroke paint is set
                style.borderColor?.let { strokePaint ->
                    canvas.drawRoundRect(
                        g.rect,
                        cornerRadius,
                        cornerRadius,
                        strokePaint
                    )
                }
                // Draw a copy of the tag icon only if it can be copied
                style.icon.mutate().constantState?.newDrawable()?.let { icon ->
                    g.iconBounds.apply {
                        icon.bounds.set(
                            this.left,
                            this.top,
                            this.right,
                            this.bottom
                        )
                    }
                    icon.draw(canvas)
                }
            }

            is ScheduleElement.Text -> {
                canvas.drawRoundRect(
                    g.rect,
                    cornerRadius,
                    cornerRadius,
                    g.style.backgroundColor
                )
                canvas.drawText(g.text, g.textCenter.x, g.textCenter.y, g.style.textColor)
            }

            is ScheduleElement.Gridlines -> {
                // drawLines reads the array in groups of four floats (x0, y0, x1, y1), one group
                // per segment.
                canvas.drawLines(g.points.toFloatArray(), g.color)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Returning true claims the gesture, so this view receives the matching ACTION_UP.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y
                if (isClickWithinSlop(downX, upX, downY, upY)) {
                    // Example: downY = 3.4 line heights gives (3.4 − 1) = 2.4, which rounds to
                    // slot 2. The window then runs from 1 to 3 half-hours, covering the slots on
                    // either side. A tap in the first line gives slot 0, so windowStart becomes
                    // negative.
                    val slotIndex = ((downY - density) / density).roundToInt().coerceAtLeast(0)
                    val columnMs = EventLayout.HALF_HOUR_MILLIS
                    val windowStart = columnMs * (slotIndex - 1)
                    val windowEnd = columnMs * (slotIndex + 1)

                    val hits = events.filter { event ->
                        val start = event.startTimeOfDayMs
                        val end = event.endTimeOfDayMs
                        // An event with an end must overlap the window. One without an end matches
                        // only if its start falls inside it.
                        if (end != null) (start..end).overlaps((windowStart..windowEnd))
                            else (start in windowStart..windowEnd)
                    }

                    if (hits.isNotEmpty()) {
                        tagClickListener?.onTagsSelected(hits)
                    }
                }
            }
        }
        // ACTION_UP and other actions also go to View's default handling after the hit test.
        return super.onTouchEvent(event)
    }

    private fun isClickWithinSlop(downX: Float, upX: Float, downY: Float, upY: Float): Boolean {
        val dx = abs(downX - upX)
        val dy = abs(downY - upY)
        // Movement of up to 200 pixels on each axis still counts as a tap. A move of exactly 200
        // passes.
        return !(dx > 200.0f) && !(dy > 200.0f)
    }

    /**
     * The parent's measure specs are ignored, and the view always takes the fixed size
     * EventLayout reports.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = EventLayout.getBounds(context)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size.width().toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size.height().toInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Element positions come from EventLayout, so they are rebuilt on every layout pass, not
        // only when the events change.
        rebuildGraphics()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        graphics.forEach { drawGraphic(canvas, it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any setTags work still in progress is dropped, so its completion callback does not run.
        tagJob?.cancel()
        // Running work is cancelled; the scope stays usable for later setTags calls.
        scope.coroutineContext.cancelChildren()
    }
}
