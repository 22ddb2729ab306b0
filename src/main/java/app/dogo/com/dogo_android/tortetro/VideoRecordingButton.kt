package app.dogo.com.dogo_android.tortetro

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

/**
 * The record button of the trainer feedback camera: the first tap starts a recording, a second
 * tap or the end of the time limit stops it. Drawn as a red dot that turns into a square while
 * recording; a disabled button is grey.
 */
class VideoRecordingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** Told when a recording should start and stop. */
    interface RecordingButtonListener {
        fun startRecording()
        fun stopRecording()
    }

    /** The record screen's name for [RecordingButtonListener]. */
    interface Listener : RecordingButtonListener

    var listener: RecordingButtonListener? = null

    /** Longest recording in seconds; 0 means no limit. */
    var timeLimitSec: Long = 0

    var isRecording = false
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val stopAtLimit = Runnable { if (isRecording) stop() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        isClickable = true
        contentDescription = "Record"
        setOnClickListener { if (isRecording) stop() else start() }
    }

    private fun start() {
        isRecording = true
        invalidate()
        if (timeLimitSec > 0) handler.postDelayed(stopAtLimit, timeLimitSec * 1000)
        listener?.startRecording()
    }

    private fun stop() {
        handler.removeCallbacks(stopAtLimit)
        isRecording = false
        invalidate()
        listener?.stopRecording()
    }

    /** Back to the idle state without telling the listener (the recording was ended elsewhere). */
    fun reset() {
        handler.removeCallbacks(stopAtLimit)
        isRecording = false
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (72 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawCircle(cx, cy, radius, paint)
        paint.color = when {
            !isEnabled -> Color.GRAY
            isRecording -> Color.rgb(0x8B, 0, 0)
            else -> Color.RED
        }
        if (isRecording) {
            val half = radius * 0.4f
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint)
        } else {
            canvas.drawCircle(cx, cy, radius * 0.8f, paint)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(stopAtLimit)
        super.onDetachedFromWindow()
    }
}
