/*
 * Shows a dog's parents in a RecyclerView as parent cells and an add cell, each inflated from its
 * own data binding. Assigning parents goes through an observable delegate that passes the old and
 * new lists to autoNotify. getItemViewType maps each cell to a CellType ordinal,
 * onCreateViewHolder turns that ordinal back into a holder, and onBindViewHolder fills parent
 * cells with a name and a background tint. Clicks on either kind of cell call the Listener's
 * onAddClick when a listener is set.
 */
package app.dogo.com.dogo_android.profile.dogprofile

import adapters.AutoNotifyAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.resources.AppColors
import app.resources.ResourceIds
import bindings.CellDogPreviewParentAddBinding
import bindings.CellDogPreviewParentBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ParentListAdapter(
    private val callbacks: Listener? = null,
) : RecyclerView.Adapter<ParentListAdapter.BindingViewHolder>(), AutoNotifyAdapter {
    /**
     * Every assignment runs ParentsObservableProperty.afterChange, so callers replace the whole
     * list rather than mutating it.
     */
    var parents: List<ProfilePreview.ParentListCell> by ParentsObservableProperty(emptyList())
    private val tintColors = listOf(
        AppColors.firstParentTint,
        AppColors.secondParentTint,
        AppColors.thirdParentTint,
        AppColors.fourthParentTint
    )

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (holder) {
            is ParentViewHolder -> {
                val binding = holder.binding
                // The cast holds because a ParentViewHolder is only created for the PARENT type,
                // which fromCell gives only for Parent cells.
                val item = parents[position] as ProfilePreview.ParentListCell.Parent
                // The current user's own entry gets a fixed label and the owner tint, so its
                // position does not affect its colour.
                if (item.parent.isYou) {
                    binding.nameText.text = binding.root.resources.getString(
                        ResourceIds.parentYouLabel,
                        null
                    )
                    binding.tintBackground.backgroundTintList =
                        ContextCompat.getColorStateList(
                            binding.root.context,
                            AppColors.ownerTint
                        )
                } else {
                    // An empty name is replaced by the no-name label.
                    binding.nameText.text = item.parent.name.ifEmpty {
                        binding.root.context.getString(ResourceIds.parentNoNameLabel)
                    }
                    binding.tintBackground.backgroundTintList =
                        ContextCompat.getColorStateList(
                            binding.root.context,
                            getTintColor(position)
                        )
                }
            }
        }
        // Runs for both holder types, so pending binding updates are applied before the row is
        // drawn.
        holder.getBind().executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the
        // same CellType.
        return when (CellType.values()[viewType]) {
            CellType.ADD_ACTION -> {
                AddViewHolder(CellDogPreviewParentAddBinding.inflate(inflater, parent, false))
            }

            CellType.PARENT -> {
                ParentViewHolder(CellDogPreviewParentBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        return parents.size
    }

    override fun getItemViewType(position: Int): Int {
        return CellType.fromCell(parents[position]).ordinal
    }

    // Rotates through the tint colors, starting from the third one
    private fun getTintColor(position: Int): Int {
        // With four tints, position 0 maps to index 2, position 1 to index 3, position 2 to index
        // 0 and position 5 to index 3.
        return tintColors[(position + 2) % tintColors.size]
    }

    private inner class ParentsObservableProperty(initialValue: List<ProfilePreview.ParentListCell>) :
        ObservableProperty<List<ProfilePreview.ParentListCell>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ProfilePreview.ParentListCell>,
            newValue: List<ProfilePreview.ParentListCell>,
        ) {
            // Items are compared with ==, so the old and new cells must implement equality for
            // matching entries to count as unchanged.
            autoNotify(oldValue, newValue) { o, n -> o == n }
        }
    }

    interface Listener {
        fun onAddClick()
    }

    /**
     * Exposes the binding as a ViewDataBinding so onBindViewHolder can flush bindings without
     * knowing the cell type.
     */
    open class BindingViewHolder(private val bind: ViewDataBinding) : RecyclerView.ViewHolder(bind.root) {
        fun getBind() = bind
    }

    inner class AddViewHolder(private val binding: CellDogPreviewParentAddBinding) : BindingViewHolder(binding) {
        init {
            // With no listener, the click does nothing.
            binding.root.setOnClickListener {
                callbacks?.onAddClick()
            }
        }
    }

    inner class ParentViewHolder(val binding: CellDogPreviewParentBinding) : BindingViewHolder(binding) {
        init {
            binding.root.setOnClickListener {
                callbacks?.onAddClick()
            }
        }
    }

    /**
     * The declaration order sets each ordinal, and these ordinals are the view types the adapter
     * passes to RecyclerView.
     */
    enum class CellType {
        PARENT,
        ADD_ACTION,
        ;

        companion object {
            fun fromCell(item: ProfilePreview.ParentListCell): CellType {
                return when (item) {
                    // The Add cell is matched by equality and parents by type.
                    ProfilePreview.ParentListCell.Add -> ADD_ACTION
                    is ProfilePreview.ParentListCell.Parent -> PARENT
                }
            }
        }
    }

    companion object
}
