package app.dogo.com.dogo_android.util.customview.weightgraphview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import weight.WeightUnit
import app.resources.AppColors
import resources.AppDimens
import weight.Weight
import kotlin.math.roundToInt

/**
 * Draws a column of weight labels, one per section boundary, and sizes its own width to the widest
 * label plus padding.
 */
class WeightLabelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    data class LabelSpecification(
        val lowerBound: Double = 0.0,
        val upperBound: Double = 0.0,
        val sectionCount: Int = 0,
        val startOffset: Float = 0f,
        val endOffset: Float = 0f
    )

    private var labels: List<Pair<String, PointF>> = emptyList()

    private val dataListener: (data: LabelSpecification) -> Unit = {
        setData(it)
    }

    private var data: LabelSpecification = LabelSpecification()
    private var weightUnit = WeightUnit.KG

    private var labelWidth = 0

    private val textPaint: Paint = Paint().apply {
        this.color = this@WeightLabelView.resources.getColor(AppColors.LABEL_TEXT, null)
        this.textSize = this@WeightLabelView.resources.getDimension(AppDimens.LABEL_TEXT_SIZE)
        this.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }

    init {
        if (isInEditMode)
            // In edit mode computeLabels returns early and never sets a width, so a fixed width
            // keeps the view visible in the layout preview.
            labelWidth = 600
    }

    private fun drawLabels(canvas: Canvas) {
        labels.forEach {
            canvas.drawText(it.first, it.second.x, it.second.y, textPaint)
        }
    }

    private fun computeLabels() {
        if (isInEditMode)
            return

        // Reset first so the width can shrink when the new labels are shorter than the old ones.
        labelWidth = 0

        // il numero di labels è 1 in più rispetto al numero di sezioni
        val numberOfLabels = data.sectionCount + 1
        // il numero di pixel che sono inclusi tra una label e la successiva
        val sectionWidth =
            (height - data.endOffset - data.startOffset) / data.sectionCount
        // la variazione di peso che è compresa tra una label e la successiva
        val sectionWeightRange = (data.upperBound - data.lowerBound) / data.sectionCount

        val weightUnit: String = this.resources.getString(this.weightUnit.stringRes)

        val padding = this.resources.getDimension(AppDimens.LABEL_PADDING)

        val labelList = mutableListOf<Pair<String, PointF>>()

        // Labels run top to bottom from upperBound down to lowerBound. Example: lower 10, upper
        // 20, sectionCount 4, height 410, both offsets 0 gives labels 20, 17.5, 15, 12.5 and 10,
        // spaced 102.5 px apart. With a text height of 20 the third label's baseline is at 2 *
        // 102.5 + 10 = 215.
        for (i in 0 until numberOfLabels) {
            val bounds: Rect = Rect()

            val labelWeightValue = data.upperBound - (i * sectionWeightRange)

            // Bounds are taken as kilograms and converted to the selected unit with one decimal.
            // Only the display changes, not the positions.
            val labelText = Weight(labelWeightValue, WeightUnit.KG).getWeight(this.weightUnit, 1).toString() + " $weightUnit"

            textPaint.getTextBounds(labelText, 0, labelText.length, bounds)

            // La posizione y della label è dettata dall'offset + quanti label spaZio sono prima moltiplicato
            // per il width della sezione, è importante considerare che la scrittura viene fatta a partire
            // dal basso della writing box quindi l'y calcolato deve essere spostato in alto di metà dell'altezza
            // della writing box
            val y =
                data.startOffset + i * sectionWidth + bounds.height().toFloat() / 2

            // Keeps the widest label plus padding, rounded to whole pixels.
            if (labelWidth < bounds.width() + padding) {
                labelWidth = (bounds.width() + padding).roundToInt()
            }

            // x is 0, so labels are left-aligned.
            labelList.add(Pair(labelText, PointF(0f, y)))
        }

        labels = labelList
    }

    private fun setData(points: LabelSpecification) {
        data = points

        measure(0, 0)
        computeLabels()
        // Needs layout params to be present already. The new width goes straight into them, and
        // a relayout applies it.
        layoutParams.width = labelWidth
        requestLayout()

        postInvalidate()
    }

    /**
     * The graph then pushes a new LabelSpecification to this view each time its data changes.
     */
    fun bindTo(view: WeightGraphView) {
        view.setDataUpdateListener(dataListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawLabels(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        computeLabels()
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's width spec is ignored and the width is forced to labelWidth. Height is
        // passed through unchanged.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(labelWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    /**
     * Label y positions depend on height, so they are recomputed on every size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        computeLabels()
        postInvalidate()
    }

    fun setWeightUnits(unit: WeightUnit) {
        weightUnit = unit
        computeLabels()
        postInvalidate()
    }
}
