/*
 * Shows one cell per TrickCover and picks a card or bubble layout by the cover type's ordinal,
 * which both creation and binding key on. Every cell's click runs the same onClick.
 */
package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.repository.domain.TrickCover
import app.resources.LayoutIds

/**
 * The covers of a workout's tricks: a card per trick and a bubble with the count of the others.
 * A tap on any cover runs [onClick].
 */
class WorkoutCoverAdapter(
    private val covers: List<TrickCover>,
    private val onClick: () -> Unit,
) : RecyclerView.Adapter<WorkoutCoverAdapter.CoverHolder>() {

    class CoverHolder(val binding: ViewDataBinding, val text: TextView) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = covers.size

    /**
     * With the ordinal as the view type, RecyclerView reuses card holders only for cards and
     * bubble holders only for bubbles.
     */
    override fun getItemViewType(position: Int): Int = covers[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than TRICK gets the bubble. Both bindings give coverText, which the
        // holder keeps so binding need not know the layout.
        return if (viewType == TrickCover.CoverType.TRICK.ordinal) {
            val binding = DataBindingUtil.inflate<CellWorkoutTrickCardBinding>(inflater, LayoutIds.cell_workout_trick_card, parent, false)
            CoverHolder(binding, binding.coverText)
        } else {
            val binding = DataBindingUtil.inflate<CellWorkoutTrickBubbleBinding>(inflater, LayoutIds.cell_workout_trick_bubble, parent, false)
            CoverHolder(binding, binding.coverText)
        }
    }

    override fun onBindViewHolder(holder: CoverHolder, position: Int) {
        val cover = covers[position]
        holder.text.text = when (cover.type) {
            // Missing content or name gives an empty label; a hidden cover with hiddenCount 3
            // shows "+3".
            TrickCover.CoverType.TRICK -> cover.trick?.content?.name.orEmpty()
            TrickCover.CoverType.UNDISPLAYED_TRICK -> "+${cover.hiddenCount}"
        }
        // The listener is set again on each bind and replaces the one from a recycled use.
        holder.itemView.setOnClickListener { onClick() }
    }
}
