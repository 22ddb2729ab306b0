/*
 * Shows a fixed list of PermissionDescription items in a RecyclerView, one data-bound row per
 * item. The list is given at construction and never changes, so no change notifications are sent.
 */
package app.dogo.com.dogo_android.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.repository.domain.PermissionDescription
import app.dogo.databinding.PermissionItemBinding

class PermissionAdapter(private val items: List<PermissionDescription>) :
    RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        // attachToParent is false because the RecyclerView attaches rows itself.
        val binding = PermissionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PermissionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        holder.binding.setPermission(items[position])
        // Binding runs immediately, so a recycled row never shows its previous item for a frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    open class PermissionViewHolder(val binding: PermissionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
