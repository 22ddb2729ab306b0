/*
 * Shows the language strings as radio-button rows and keeps one index marked as selected. A row
 * click moves the index, rebinds the old and new rows, then passes the chosen string to the
 * optional listener. Row views come from data binding, and each holder reads its position at click
 * time.
 */
package app.dogo.com.dogo_android.settings.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.CellRowLanguageRowBinding

class LanguageAdapter(
    private val languages: List<String>,
    initialSelectedLanguage: String?,
    private val callback: LanguageSelectedListener?
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * indexOf gives -1 for a null or unlisted language, so the first row becomes the fallback:
     * "de" absent gives -1, which is raised to 0.
     */
    private var selectedIndex: Int = languages.indexOf(initialSelectedLanguage).coerceAtLeast(0)

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        holder.binding.setLanguage(language)
        holder.binding.radioButton.setChecked(position == selectedIndex)
        // Applies the new language text to the row right away rather than on the next frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellRowLanguageRowBinding.inflate(inflater, parent, false)
        return LanguageViewHolder(binding)
    }

    inner class LanguageViewHolder(val binding: CellRowLanguageRowBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder; the clicked position is looked up when the click happens, so
            // recycled holders stay correct.
            binding.root.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            val language = languages[bindingAdapterPosition]
            val old = selectedIndex
            selectedIndex = bindingAdapterPosition

            // Both the previous and the new row are rebound so only one radio button stays
            // checked; clicking the already selected row just rebinds it twice.
            notifyItemChanged(old, 0)
            notifyItemChanged(bindingAdapterPosition, 0)

            callback?.onLanguageSelected(language)
        }

    }

    interface LanguageSelectedListener {
        fun onLanguageSelected(language: String)
    }

    /** The name the language dialog and its layout use for the row listener. */
    interface OnLanguageSelectedListener : LanguageSelectedListener
}
