package app.dogo.com.dogo_android.profile.dogselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.service.DateUtils
import bindings.CellDogSelectRowBinding
import app.resources.AppColors

/**
 * Adapter for the dog selection list items.
 * Each item shows the dog's avatar and name; the selected item shows an
 * indicator and a highlighted name, and selection is reported through the callbacks.
 */
class DogSelectAdapter(
    private val profiles: List<DogProfile>,
    private var selectedPosition: Int,
    private val callbacks: DogSelectCallbacks?,
) : RecyclerView.Adapter<DogSelectAdapter.DogViewHolder>() {

    interface DogSelectCallbacks {
        fun onPremiumStateChanged(userPremium: Boolean)
        fun onDogSelected(dogId: String)
    }

    /** The dog select screen's callbacks: the list's, plus a tap on the premium banner. */
    interface DogSelectCallback : DogSelectCallbacks {
        fun onPremiumClick(dogId: String)
    }

    inner class DogViewHolder(val binding: CellDogSelectRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener { handleClick() }
        }

        private fun handleClick() {
            // The position is read at click time rather than at bind time, so it stays correct
            // after items shift.
            val profile = profiles[bindingAdapterPosition]
            // Keep the old index before overwriting it, so the row that loses its highlight can be
            // redrawn.
            val previousSelected = selectedPosition
            selectedPosition = bindingAdapterPosition
            // Redraw both the previously selected and the newly selected item
            notifyItemChanged(previousSelected)
            notifyItemChanged(bindingAdapterPosition)
            callbacks?.onDogSelected(profile.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DogViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = CellDogSelectRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DogViewHolder, position: Int) {
        val profile = profiles[position]
        with(holder.binding) {
            val isSelected = position == selectedPosition
            // Both branches set the indicator and the color because view holders are recycled; a
            // reused view would otherwise keep the previous row's selected look.
            if (isSelected) {
                selectedIndicator.visibility = View.VISIBLE
                profileName.setTextColor(root.resources.getColor(AppColors.selectedNameText, null))
            } else {
                selectedIndicator.visibility = View.GONE
                profileName.setTextColor(root.resources.getColor(AppColors.defaultNameText, null))
            }

            a6.ViewExtensions.loadAvatarImage(profileAvatar, profile.avatar)
            bindName(profile, profileName)
        }
    }

    override fun getItemCount(): Int = profiles.size

    private fun bindName(profile: DogProfile, nameTextView: TextView) {
        nameTextView.text = DateUtils.formatDogName(profile.name, nameTextView.resources)
    }
}
