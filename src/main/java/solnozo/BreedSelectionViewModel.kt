/*
 * Adapter that shows age brackets as cards and keeps at most one card highlighted. A click on a
 * card stores that card's position, rebinds the old and new cards so their colors swap, and passes
 * the bracket to the optional callback. Each bind chooses colors only by whether the row's
 * position equals selectedPosition.
 */
package solnozo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.enums.AgeBracket
import app.dogo.databinding.TextCardBinding
import app.dogo.resources.ColorRes
import resources.RString

class BreedSelectionViewModel(
    private val intervals: List<AgeBracket>,
    private val callback: BreedSelectionBreed?,
) : RecyclerView.Adapter<BreedSelectionViewModel.IntervalViewHolder>() {
    /**
     * Index of the highlighted row. It starts at NO_POSITION, so no card is highlighted until the
     * first click.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = intervals.size

    override fun onBindViewHolder(holder: IntervalViewHolder, position: Int) {
        val interval = intervals[position]
        val binding = holder.binding
        binding.setTitle(getIntervalLabel(binding.root.context, interval))

        // Both branches set the background, text and stroke colors, because a recycled holder
        // keeps the colors of the last row it showed.
        if (position == selectedPosition) {
            binding.mCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.mCardView.context,
                    ColorRes.accent,
                ),
            )
            binding.mTitleView.setTextColor(
                ContextCompat.getColor(
                    binding.mTitleView.context,
                    ColorRes.surface,
                ),
            )
            binding.mCardView.strokeColor =
                ContextCompat.getColor(binding.mCardView.context, ColorRes.accent)
        } else {
            binding.mCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.mCardView.context,
                    ColorRes.surface,
                ),
            )
            binding.mTitleView.setTextColor(
                ContextCompat.getColor(
                    binding.mTitleView.context,
                    ColorRes.onSurface,
                ),
            )
            binding.mCardView.strokeColor =
                ContextCompat.getColor(binding.mCardView.context, ColorRes.outline)
        }
        // Applies the title now rather than on the next frame, so a rebound row is not drawn with
        // the previous row's label.
        binding.executePendingBindings()
    }

    private fun getIntervalLabel(
        context: Context,
        interval: AgeBracket,
    ): String =
        when (interval) {
            AgeBracket.UNDER_THREE_MONTHS -> context.resources.getString(RString.ageUnderThreeMonths)
            AgeBracket.THREE_MONTHS -> context.resources.getString(RString.ageThreeMonths)
            AgeBracket.FOUR_MONTHS -> context.resources.getString(RString.ageFourMonths)
            AgeBracket.FIVE_MONTHS -> context.resources.getString(RString.ageFiveMonths)
        }

    private fun onItemClick(
        adapter: BreedSelectionViewModel,
        holder: IntervalViewHolder,
        view: View,
    ) {
        // Reads the row's position at click time rather than keeping one from bind time, so it
        // matches the row as it is now.
        val selectedInterval = adapter.intervals[holder.bindingAdapterPosition]
        val previousSelectedPosition = adapter.selectedPosition
        adapter.selectedPosition = holder.bindingAdapterPosition
        // Redraw both the previously and the newly selected card
        adapter.notifyItemChanged(previousSelectedPosition, 0)
        adapter.notifyItemChanged(holder.bindingAdapterPosition, 0)
        // If callback is null, the highlight still moves but nothing is told about the pick.
        adapter.callback?.onIntervalSelected(selectedInterval)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): IntervalViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: TextCardBinding =
            TextCardBinding.inflate(layoutInflater, parent, false)
        return IntervalViewHolder(binding)
    }

    interface BreedSelectionBreed {
        fun onIntervalSelected(interval: AgeBracket)
    }

    inner class IntervalViewHolder(
        val binding: TextCardBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder, not on each bind, because onItemClick looks up
            // the row from the holder's current position.
            binding.root.setOnClickListener {
                this@BreedSelectionViewModel.onItemClick(
                    this@BreedSelectionViewModel,
                    this,
                    it,
                )
            }
        }
    }
}
