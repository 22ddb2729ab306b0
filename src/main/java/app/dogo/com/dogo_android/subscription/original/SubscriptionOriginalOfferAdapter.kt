/*
 * RecyclerView adapter showing SKU offers, each paired with a CouponWrapper. Rows whose coupon is
 * active use the discount card layout, and all others use the normal option layout. One selected
 * index lives in lastSelectedPosition. Setting currentSelectedValue or tapping an unselected card
 * moves the selection, rebinds the old and new rows, and reports the new position through
 * Callbacks.onItemSelect. Tapping the already selected card calls onSelectedItemClick instead.
 * Replacing skuList lets autoNotify match old and new rows by equal sku.
 */
package app.dogo.com.dogo_android.subscription.original

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.R
import app.dogo.databinding.CellSubscriptionDiscountCardBinding
import app.dogo.databinding.SubscriptionOptionBinding
import app.dogo.com.dogo_android.enums.Period
import app.dogo.com.dogo_android.enums.ReminderPeriod
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import adapters.AutoNotifyAdapter
import kotlin.properties.Delegates

class SubscriptionOriginalOfferAdapter(private val pricePerPeriodType: ReminderPeriod, private val callback: Callbacks) : RecyclerView.Adapter<SubscriptionOriginalOfferAdapter.DefaultHolder>(), AutoNotifyAdapter {

    var skuList: List<SkuWithDiscount> by Delegates.observable(listOf()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.sku == n.sku }
    }

    private var lastSelectedPosition = 0
    var currentSelectedValue : Int
        get() {
        return lastSelectedPosition
    }
    set(value ) {
        // The setter stores nothing itself. onNewItemSelected updates lastSelectedPosition,
        // rebinds rows and fires the callback, even when value equals the current selection.
        onNewItemSelected(value, lastSelectedPosition)
    }

    private fun onNewItemSelected(position: Int, lastPosition: Int) {
        lastSelectedPosition = position
        // Both the previous and the new row are rebound, so the highlight drawn from
        // lastSelectedPosition moves from one to the other.
        notifyItemChanged(lastPosition, 0)
        notifyItemChanged(position, 0)
        callback.onItemSelect(position)
    }

    override fun getItemCount(): Int {
        return skuList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal serves as the view type. For example, an active coupon on item 0 and
        // none elsewhere gives DISCOUNT_OFFER for row 0 and NORMAL_OFFER for the rest.
        return if (skuList[position].couponDiscount.isDiscountActive()) CardType.DISCOUNT_OFFER.ordinal else CardType.NORMAL_OFFER.ordinal
    }

    override fun onBindViewHolder(holder: DefaultHolder, position: Int) {
        val item = skuList[position]
        val currentPosition = lastSelectedPosition
        if (holder is DiscountOfferViewHolder) {
            holder.binding.setSkuDetails(item.sku)
            // The Period is found by matching tags and is null when no entry shares
            // pricePerPeriodType's tag.
            holder.binding.setPeriod(Period.entries.find { it.tag == pricePerPeriodType.tag })
            // Only the first offer displays the coupon
            holder.binding.setCoupon(if (position == 0) item.couponDiscount else null)
        } else if (holder is DefaultCardHolder) {
            // Only normal cards bind a highlight state; discount cards show no selection.
            holder.binding.setHighlighted(position == currentPosition)
            holder.binding.setSkuDetails(item.sku)
            holder.binding.setPeriod(Period.entries.find { it.tag == pricePerPeriodType.tag })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType as a CardType ordinal, so indexing values() maps it
        // back.
        return when (CardType.values()[viewType]) {
            CardType.DISCOUNT_OFFER -> DiscountOfferViewHolder(DataBindingUtil.inflate(inflater, R.layout.cell_subscription_discount_card, parent, false))
            CardType.NORMAL_OFFER -> DefaultCardHolder(SubscriptionOptionBinding.inflate(inflater, parent, false))
        }
    }

    inner class DiscountOfferViewHolder(val binding: CellSubscriptionDiscountCardBinding) : DefaultHolder(binding) {
        init {
            binding.root.setOnClickListener {
                // A second tap on the selected card reports onSelectedItemClick rather than
                // selecting it again.
                if (lastSelectedPosition == bindingAdapterPosition) {
                    callback.onSelectedItemClick()
                } else {
                    onNewItemSelected(bindingAdapterPosition, lastSelectedPosition)
                }
            }
        }
    }

    inner class DefaultCardHolder(val binding: SubscriptionOptionBinding) : DefaultHolder(binding) {
        init {
            binding.root.setOnClickListener {
                if (lastSelectedPosition == bindingAdapterPosition) {
                    callback.onSelectedItemClick()
                } else {
                    onNewItemSelected(bindingAdapterPosition, lastSelectedPosition)
                }
            }
        }
    }

    open class DefaultHolder(val bind: ViewDataBinding) : RecyclerView.ViewHolder(bind.root)

    interface Callbacks {
        fun onItemSelect(position: Int)
        fun onSelectedItemClick()

    }

    private enum class CardType {
        DISCOUNT_OFFER, NORMAL_OFFER
    }

    /**
     * The coupon decides which card layout the row uses in getItemViewType.
     */
    data class SkuWithDiscount(val sku: DogoSkuDetails, val couponDiscount: CouponWrapper)
}
