package app.dogo.com.dogo_android.dogcreation.breed.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.databinding.DogBreedItemBinding

/**
 * Rows of the breed search: one breed a row; a tap reports the breed to [callback].
 */
class BreedSearchAdapter(
    private val callback: BreedSearchCallback,
) : RecyclerView.Adapter<BreedSearchAdapter.BreedViewHolder>() {

    /** Breed edit screens: a breed picked from the list, or a typed-in breed confirmed. */
    interface BreedSearchCallback {
        fun onBreedSelected(breed: DogBreed)

        fun onBreedConfirmed(breed: DogBreed)
    }

    /**
     * The dog creation search dialog: a breed picked from the list, or a typed-in breed clicked.
     * It goes to the adapter as a [BreedSearchCallback].
     */
    interface BreedSearchListener : BreedSearchCallback {
        fun onBreedClicked(breed: DogBreed)

        override fun onBreedConfirmed(breed: DogBreed) = onBreedClicked(breed)
    }

    private var items: List<DogBreed> = emptyList()

    fun setItems(breeds: List<DogBreed>) {
        items = breeds
        notifyDataSetChanged()
    }

    inner class BreedViewHolder(val binding: DogBreedItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    callback.onBreedSelected(items[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreedViewHolder =
        BreedViewHolder(DogBreedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BreedViewHolder, position: Int) {
        holder.binding.setBreed(items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
