/*
 * Data-binding adapters that build and fill the weight inner screen's cards, format a selected
 * point's date and weight, and feed events into the graph. bindCards reuses card bindings already
 * attached to the layout, inflates missing ones, binds each, and adds views and dividers only when
 * the layout is still empty. bindGraph maps events to graph points, pushes them only when they
 * changed, and on the first fill hides the graph and schedules a refresh and scroll. The text
 * adapters convert kilograms into the chosen unit and style the unit part.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import weight.Weight

import app.resources.AppColors
import resources.AppDimens
import resources.AppFonts
import app.resources.ColorDrawableRes

import databinding.WeightArticlesBinding
import databinding.WeightGraphBinding

import resource.Resource

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import weight.WeightUnit
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightLabelView
import app.dogo.com.dogo_android.util.helpers.CustomTypefaceSpan

import androidx.core.content.res.ResourcesCompat

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlin.math.roundToInt

object WeightInnerViews {

    /**
     * Only Completed is handled; loading and error states leave the cards as they are.
     */
    @JvmStatic
    fun LinearLayout.bindCards(result: Resource<WeightInnerScreenItem>?, selectedDay: WeightGraphView.DataPoint?, callback: WeightInnerCallback?) {
        when (result) {
            is Resource.Completed -> {
                // With no callback nothing is bound or added, so the layout stays empty and a
                // later call with a callback still builds the cards.
                if (callback == null) return

                val weightInnerItem = result.data
                // Keys are the cardType strings, so a repeated card type in cardsOrder shares one
                // binding.
                val bindings = createCardBindings(this, weightInnerItem.cardsOrder)

                bindings.values.forEach {
                    bindItem(it, weightInnerItem, callback, selectedDay)
                }

                // On later calls the existing children are rebound in place and their order is
                // kept; on the first call three cards give three views and two dividers.
                if (childCount == 0) {
                    weightInnerItem.cardsOrder.forEachIndexed { index, card ->
                        this.addView(bindings.getValue(card.cardType).root)
                        if (index != weightInnerItem.cardsOrder.lastIndex) {
                            addDivider(this, this.context)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sizing follows addView because the layout params only exist once the parent has assigned its
     * default LinearLayout params.
     */
    private fun addDivider(parent: LinearLayout, context: Context) {
        val divider = ImageView(context).also { it.setImageResource(ColorDrawableRes.divider) }
        parent.addView(divider)
        divider.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        divider.layoutParams.height = context.resources.getDimension(AppDimens.dividerHeight).roundToInt()
        (divider.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = context.resources.getDimension(AppDimens.dividerMargin).toInt()
            marginEnd = context.resources.getDimension(AppDimens.dividerMargin).toInt()
            bottomMargin = context.resources.getDimension(AppDimens.dividerBottomMargin).toInt()
        }
    }

    /**
     * Sets binding variables by the binding's concrete type; any other binding type is ignored.
     */
    private fun bindItem(binding: ViewDataBinding,
                         item: WeightInnerScreenItem,
                         callback: WeightInnerCallback,
                         selectedDay: WeightGraphView.DataPoint?) {
        when (binding) {
            is WeightGraphBinding -> {
                binding.selectedDay = selectedDay
                binding.callback = callback
                binding.item = item
            }
            is WeightArticlesBinding -> {
                // Raw data binding variable ids
                binding.setVariable(6, callback)
                binding.setVariable(28, item)
            }
        }
    }

    private fun createCardBindings(parent: ViewGroup, orderList: List<WeightInnerScreenItem.CardType>): Map<String, ViewDataBinding> {
        // A lazy sequence of each child's binding, or null for a child without one, re-evaluated
        // by each find below.
        val innerBindings = parent.children.map { createBinding(it) }

        return orderList.associateBy(
            { it.cardType },
            {
                when (it) {
                    WeightInnerScreenItem.CardType.GRAPH -> {
                        // Reuses the first existing graph binding, else inflates a detached one
                        // that bindCards adds later.
                        innerBindings.find { it is WeightGraphBinding }
                            ?: WeightGraphBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    }
                    WeightInnerScreenItem.CardType.ARTICLES -> {
                        innerBindings.find { it is WeightArticlesBinding }
                            ?: WeightArticlesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    }
                }
            }
        )
    }


    /**
     * Returns null for views that were not inflated through data binding.
     */
    private fun createBinding(view: View): ViewDataBinding? = DataBindingUtil.getBinding(view)

    @JvmStatic
    fun TextView.setDateText(item: WeightGraphView.DataPoint?) {
        // INVISIBLE keeps the text's space, so the layout does not shift when no point is
        // selected.
        if (item == null) {
            this.visibility = View.INVISIBLE
        } else {
            // Uses the device locale and time zone, giving year, short month name, day of month
            // and short weekday.
            val formatter = DateTimeFormatter.ofPattern("yyyy MMM d, EEE", Locale.getDefault())
            this.text = Instant.ofEpochMilli(item.eventTimeMs)
                .atZone(ZoneId.systemDefault())
                .format(formatter)
            this.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun TextView.setWeightText(item: WeightGraphView.DataPoint?, units: WeightUnit) {
        // A null point shows as zero in the chosen unit.
        val kgWeight = (item?.weight ?: 0.0)
        val weight = Weight.convert(kgWeight, WeightUnit.KG, units)

        // Two decimals in the default locale, so the separator may be a comma.
        val stringNumber = String.format("%.2f", weight)
        val stringUnit = this.resources.getString(units.stringRes)

        val combinedString = SpannableString(stringNumber + " " + stringUnit)

        val unitTypeface = ResourcesCompat.getFont(this.context, AppFonts.unitFont)

        // The text is assigned only when the unit font loads; otherwise the view keeps its
        // previous text.
        if (unitTypeface != null) {
            val length = stringNumber.length

            val unitTextSpan = AbsoluteSizeSpan(this.resources.getDimension(AppDimens.unitTextSize).roundToInt())
            val unitTextColorSpan = ForegroundColorSpan(this.resources.getColor(AppColors.unitTextColor, null))
            val font = CustomTypefaceSpan("", unitTypeface)

            // The spans cover the characters after the number and the space, which is only the
            // unit. For "5.50 kg", that is "kg".
            combinedString.setSpan(unitTextSpan, length + 1, combinedString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            combinedString.setSpan(unitTextColorSpan, length + 1, combinedString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This span is inclusive at the end, so text appended later takes the unit font; the
            // size and color spans do not extend.
            combinedString.setSpan(font, length + 1, combinedString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            this.text = combinedString
        }
    }

    @JvmStatic
    fun WeightGraphView.bindGraph(item: WeightInnerScreenItem?,
                                  callback: WeightInnerCallback?,
                                  horizontalScroll: HorizontalScrollView,
                                  label: WeightLabelView) {

        // Events hold kilograms; a null item gives null and skips all work.
        val dataPoints = item?.weights?.map { event -> WeightGraphView.DataPoint(event.eventTimeMs, event.kilograms) }

        // isDataChanged keeps the listener, data and label from being reset when the same points
        // arrive again.
        if (dataPoints != null && isDataChanged(dataPoints)) {
            setOnClickEventListener(object : WeightGraphView.SelectionListener {
                override fun onEntrySelected(eventTimeMs: Long, weight: Double, selectedByUser: Boolean) {
                    callback?.onEventClicked(eventTimeMs, weight)
                }
            })

            // Read before setData so the first fill can be told apart from later updates.
            val hadData = this.hasData()
            this.setData(dataPoints)
            label.bindTo(this)
            // item is non-null here because dataPoints was built from it.
            label.setWeightUnits(item!!.weightUnits)
            // Both measure specs of 0 mean UNSPECIFIED, so the scroll view measures to its
            // content's full size.
            horizontalScroll.measure(0, 0)

            // Only the first fill hides the graph and refreshes and scrolls it 200 ms later; later
            // data changes leave the scroll position alone.
            if (!hadData) {
                this.visibility = View.INVISIBLE
                this.postDelayed({ scrollGraphToEnd(this, horizontalScroll) }, 200)
            }
        }
    }

    /**
     * Refreshes the graph, then leaves the scrolling to a listener that runs on the scroll view's
     * next layout change.
     */
    private fun scrollGraphToEnd(view: WeightGraphView, view1: HorizontalScrollView) {
        view.refresh()
        view1.addOnLayoutChangeListener(ScrollLayoutChangeListener(view1, view))
    }
}
