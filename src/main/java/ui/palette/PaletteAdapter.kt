/*
 * Shows a list of color resource ids as rows, each filled with its color and labelled with its hex
 * value. Tapping a row shows a toast with the resource name and hex value. The click handler reads
 * the list at bindingAdapterPosition when the click happens, so the list and adapter positions
 * must stay in step.
 */
package ui.palette

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.dogo.databinding.HeaderBinding

class PaletteAdapter(val list: List<Int>) :
    RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder>() {
    inner class PaletteViewHolder(val binding: HeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Shows the color's resource name and hex value on click
            binding.root.setOnClickListener {
                val resourceEntryName =
                    binding.root.resources.getResourceEntryName(list[bindingAdapterPosition])
                val message = resourceEntryName + " \n " +
                    formatColorHex(binding.root.context, list[bindingAdapterPosition])
                Toast.makeText(binding.root.context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun formatColorHex(context: Context, colorResource: Int): String {
        // getColor returns an ARGB int; toHexString gives lowercase hex and drop(2) strips the
        // alpha pair, e.g. 0xFF1A2B3C becomes "ff1a2b3c", then "1A2B3C", then "#1A2B3C".
        val rgbHex = Integer.toHexString(ContextCompat.getColor(context, colorResource)).drop(2).uppercase()
        return "#${rgbHex}"
    }

    override fun onBindViewHolder(holder: PaletteViewHolder, position: Int) {
        // A null theme is passed, so theme-dependent color attributes are not resolved here.
        holder.binding.rootLayout.setBackgroundColor(
            ResourcesCompat.getColor(
                holder.binding.root.resources, list[position], null
            )
        )
        holder.binding.titleText.text =
            formatColorHex(holder.binding.root.context, list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaletteViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaletteViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size
}
