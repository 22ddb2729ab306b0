/*
 * Saves ChipGroup's own state with the checked chip ids in one Bundle and, on restore, passes the
 * nested state to super before checking those ids again.
 */
package app.dogo.com.dogo_android.view.compat

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import com.google.android.material.chip.ChipGroup

/**
 * Chip group that keeps its checked chips across view state restoration.
 */
class ChipGroupWithState @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.chipGroupStyle,
) : ChipGroup(context, attrs, defStyleAttr) {
    override fun onSaveInstanceState(): Parcelable =
        Bundle().apply {
            // Nested so restore can hand super exactly its own state.
            putParcelable(SUPER_STATE, super.onSaveInstanceState())
            putIntArray(CHECKED_IDS, checkedChipIds.toIntArray())
        }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state not built here goes to super unchanged.
        if (state !is Bundle) return super.onRestoreInstanceState(state)
        // The String-only getParcelable is deprecated from API 33.
        @Suppress("DEPRECATION")
        super.onRestoreInstanceState(state.getParcelable(SUPER_STATE))
        // A missing array checks nothing.
        state.getIntArray(CHECKED_IDS)?.forEach { check(it) }
    }

    private companion object {
        const val SUPER_STATE = "super_state"
        const val CHECKED_IDS = "checked_ids"
    }
}
