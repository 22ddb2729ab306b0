/*
 * Turns an inflated header-row binding into a RecyclerView holder: from creates it for a parent
 * list, and bind copies a KusHeaderItem's text into the row's text view.
 */
package com.kustomer.ui.ui.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kustomer.ui.databinding.KusItemHeaderBinding

/**
 * The constructor is private, so from is the only way to create one.
 */
internal class KusHeaderItemViewHolder private constructor(val binding: KusItemHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(model: KusHeaderItem) {
        binding.textView.text = model.text
    }

    companion object {
        fun from(parent: ViewGroup): KusHeaderItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching the row to the parent, which RecyclerView does
            // itself.
            val binding = KusItemHeaderBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            return KusHeaderItemViewHolder(binding)
        }
    }
}
