/*
 * Shows a fixed list of permission descriptions, one data-bound row per entry, with the item count
 * equal to the list size.
 */
package app.dogo.com.dogo_android.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.repository.domain.PermissionDescription
import app.dogo.databinding.PermissionItemBinding

class PermissionDescriptionAdapter(private val items: List<PermissionDescription>) :
    RecyclerView.Adapter<PermissionDescriptionAdapter.PermissionViewHolder>() {

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setPermission(item)
        // Applies the binding now rather than on the next frame, so a recycled row never shows the
        // previous item's data.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding =
            PermissionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PermissionViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    open class PermissionViewHolder(val binding: PermissionItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
