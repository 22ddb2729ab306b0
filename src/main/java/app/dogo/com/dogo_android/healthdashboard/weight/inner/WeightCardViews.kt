/*
 * Builds and updates the weight dashboard's cards inside a LinearLayout, and supplies binding
 * adapters for the graph and its labels. renderCards acts on a completed result: createCardViews
 * yields one data binding per card type, reusing bindings of existing children or inflating new
 * ones, and bindCard fills each binding. Only an empty layout gets the card roots added, with
 * dividers between them. bindGraph feeds weight events to the graph; on first load it hides the
 * graph, then after a delay and the next layout pass scrolls to the far right and fades it in.
 * setDateText and setWeightText format a selected DataPoint.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView.DataPoint
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightLabelView
import app.dogo.com.dogo_android.util.helpers.StyledTypefaceSpan
import resource.Resource
import app.dogo.databinding.WeightDashboardBinding
import app.dogo.databinding.LayoutWeightInnerArticlesBinding
import androidx.core.content.res.ResourcesCompat as FontLoader
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt
import app.dogo.resources.ColorRes
import app.dogo.resources.DimenRes
import app.dogo.resources.DrawableRes
import res.FontRes
import weight.WeightUnit
import weight.WeightValue

object WeightCardViews {


    /**
     * Pushes the screen item, callback and selected point into whichever of the two binding types
     * is given; any other binding type is left untouched.
     */
    private fun bindCard(
        binding: ViewDataBinding,
        item: WeightInnerScreenItem,
        callback: WeightDashboardCallback,
        selectedDay: DataPoint?
    ) {
        when (binding) {
            is WeightDashboardBinding -> {
                binding.setGraphListener(selectedDay)
                binding.setWeightDataHandler(callback)
                binding.setWeightHandler(item)
            }

            is LayoutWeightInnerArticlesBinding -> {
                // Variable ids from the generated BR class
                binding.setVariable(6, callback)
                binding.setVariable(28, item)
            }
        }
    }

    /**
     * Returns one binding per entry of orderList, keyed by its cardType. The reused sequence is
     * lazy, so each firstOrNull re-reads the parent's current children. When no child has a
     * binding of the needed type, a new one is inflated with attachToParent false, which leaves
     * adding it to the caller.
     */
    private fun createCardViews(
        parent: ViewGroup,
        orderList: List<WeightInnerScreenItem.CardType>
    ): Map<String, ViewDataBinding> {
        // Bindings of the views already added to the parent
        val reused: Sequence<ViewDataBinding?> = parent.children.map { DataBindingUtil.getBinding(it) }

        // Reuse an existing binding of the matching type, otherwise inflate a new one
        return orderList.associate { pair ->
            val v = when (pair) {
                WeightInnerScreenItem.CardType.GRAPH -> reused.firstOrNull { it is WeightDashboardBinding }
                    ?: WeightDashboardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                WeightInnerScreenItem.CardType.ARTICLES -> reused.firstOrNull { it is LayoutWeightInnerArticlesBinding }
                    ?: LayoutWeightInnerArticlesBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
            }
            // associate keeps the last binding if two entries give the same key.
            pair.cardType to v
        }
    }

    /**
     * Does nothing until the resource is Completed and a callback is present, so loading or failed
     * states leave the current cards as they are. On later calls the children already exist, so
     * their bindings are found and only rebound.
     */
    @JvmStatic
    fun LinearLayout.renderCards(
        result: Resource<WeightInnerScreenItem>?,
        selectedDay: DataPoint?,
        callback: WeightDashboardCallback?
    ) {
        if (result is Resource.Completed && callback != null) {
            val bindings = createCardViews(this, result.data.cardsOrder)
            bindings.values.forEach { binding -> bindCard(binding, result.data, callback, selectedDay) }

            // If the layout has no children yet, add the cards with dividers between them
            if (childCount == 0) {
                result.data.cardsOrder.forEachIndexed { index, pair ->
                    val binding = bindings.getValue(pair.cardType)
                    addView(binding.root)
                    // Dividers go only between cards, so three cards get two dividers.
                    if (index != result.data.cardsOrder.lastIndex) {
                        addDivider(this, context)
                    }
                }
            }
        }
    }

    private fun addDivider(parent: LinearLayout, context: Context) {
        ImageView(context).apply {
            setImageResource(DrawableRes.divider)
            // The view is added before its params are changed, because a fresh ImageView has no
            // layoutParams until addView gives it the LinearLayout's defaults.
            parent.addView(this)

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height =
                context.resources.getDimension(DimenRes.dividerHeight).roundToInt()
            (layoutParams as? LinearLayout.LayoutParams)?.apply {
                // Margins are truncated while the height is rounded, so a 1.5px margin becomes 1px
                // but a 1.5px height becomes 2px.
                marginStart =
                    context.resources.getDimension(DimenRes.dividerMarginHorizontal).toInt()
                marginEnd =
                    context.resources.getDimension(DimenRes.dividerMarginHorizontal).toInt()
                bottomMargin =
                    context.resources.getDimension(DimenRes.dividerMarginBottom).toInt()
            }
        }
    }

    /**
     * @param item - The [DataPoint] to form a label from
     */
    @JvmStatic
    fun TextView.setDateText(item: DataPoint?) {
        // A null point hides the label with INVISIBLE, which keeps its space in the layout so
        // neighbouring views do not shift.
        if (item != null) {
            val instant = Instant.ofEpochMilli(item.eventTimeMs)
            val zone = ZoneId.systemDefault()
            val zoned_instant = instant.atZone(zone)
            // The pattern gives year, short month name, unpadded day of month and short weekday,
            // using the device's time zone and language.
            val formatter = DateTimeFormatter.ofPattern("yyyy MMM d, EEE", Locale.getDefault())
            text = zoned_instant.format(formatter)
            visibility = View.VISIBLE
        } else {
            visibility = View.INVISIBLE
        }
    }

    /**
     * @param item - The [DataPoint] to form a label from
     * @param units - The [WeightUnit] to form a label from
     */
    @JvmStatic
    fun TextView.setWeightText(item: DataPoint?, units: WeightUnit) {
        // The stored weight is treated as kilograms and converted to the chosen unit; a null item
        // shows as zero in that unit.
        val converted = WeightValue.convert(
            item?.weight ?: 0.0,
            WeightUnit.KG,
            units
        )
        // Uses two decimals and the default locale's separator, so 72.456 becomes 72.46, or 72,46
        // where a comma is the decimal mark.
        val formatted = "%.2f".format(converted)
        val unit = resources.getString(units.stringRes)
        val graphLabelText = "$formatted $unit"
        SpannableString(graphLabelText).apply {
            val family = FontLoader.getFont(context, FontRes.fontFamily)
            family?.let {
                val span =
                    StyledTypefaceSpan("", family)
                // The spans cover only the number: for "72.46 kg" the length is 5, so the unit
                // keeps the TextView's own size, color and font.
                val length = formatted.length
                setSpan(
                    AbsoluteSizeSpan(
                        resources.getDimension(DimenRes.graphLabelTextSize).roundToInt()
                    ),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(
                        resources.getColor(
                            ColorRes.weightTextColor,
                            null
                        )
                    ),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // EXCLUSIVE_INCLUSIVE lets text inserted right after the number take the font as
                // well.
                setSpan(
                    span,
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // The label is only shown once the font is available
                this@setWeightText.text = this@apply
            }
        }
    }

    /**
     * Item weights become DataPoints. The graph is rebuilt only when isDataChanged reports a
     * difference, so binding the same list again does nothing.
     */
    @JvmStatic
    fun WeightGraphView.bindGraph(
        item: WeightInnerScreenItem?,
        callback: WeightDashboardCallback?,
        horizontalScroll: HorizontalScrollView,
        label: WeightLabelView
    ) {
        val data =
            item?.weights?.mapTo(ArrayList()) { event ->
                DataPoint(
                    event.eventTimeMs,
                    event.kilograms
                )
            }
        if (data != null && isDataChanged(data)) {
            setOnClickEventListener { timestampMs, weight, _ ->
                callback?.onEventSelected(
                    timestampMs,
                    weight
                )
            }
            // Read before setData. It is true only when the graph was empty, so the reveal
            // animation runs on first load, not on later updates.
            val shouldAnimate = !hasData()
            setData(data)
            label.bindTo(this)
            // item is non-null here because data was built from it.
            label.setWeightUnits(item!!.weightUnits)
            // Passing 0 for both specs means UNSPECIFIED, so the scroll view measures to its
            // content's full size.
            horizontalScroll.measure(0, 0)
            if (shouldAnimate) {
                // The graph stays hidden until ScrollRevealListener fades it in, 200 ms after this
                // call and after the next layout pass.
                visibility = View.INVISIBLE
                postDelayed({ revealGraph(this, horizontalScroll) }, 200)
            }
        }
    }

    /**
     * Refreshes the graph, then waits for the scroll view's next layout pass, when sizes are
     * settled, before scrolling and fading in.
     */
    private fun revealGraph(view: WeightGraphView, view1: HorizontalScrollView) {
        view.refresh()

        view1.addOnLayoutChangeListener(
            ScrollRevealListener(view1, view)
        )
    }

    private class ScrollRevealListener(
        private val scroll: HorizontalScrollView,
        private val graph: WeightGraphView
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Removed on its first call, so the scroll and fade run once per reveal rather than on
            // every later layout.
            view.removeOnLayoutChangeListener(this)

            // Scroll to the far right of the graph
            scroll.scrollX = graph.width

            // Hide then fade in
            graph.alpha = 0f
            // Alpha is zeroed before the graph is made visible, so no frame shows it fully opaque
            // before the fade.
            graph.visibility = View.VISIBLE

            graph.animate()
                .alpha(1f)
                .setDuration(300L)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction(AlphaResetRunnable(graph))
                .start()
        }
    }

    /**
     * The end action sets alpha back to 1, so the graph ends fully opaque once the fade completes.
     */
    private class AlphaResetRunnable(private val graph: WeightGraphView) : Runnable {
        override fun run() { graph.alpha = 1f }
    }
}
