/*
 * Data binding adapters for a palette debug screen. One fills a RecyclerView with the colors of a
 * PaletteCategory, and the other labels a TextView with that category's name.
 */
package app.dogo.com.dogo_android.debug

import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.palette.PaletteAdapter
import ui.palette.PaletteCategory

object PaletteBindings {
    /** bindPaletteList(PaletteCategory.PRIMARY)  -> lists the Primary colors */

    @BindingAdapter("bindPaletteList")
    @JvmStatic
    fun RecyclerView.bindPaletteList(  type: PaletteCategory) {
        val item = PaletteCategory.colorsFor(type)

        // Each binding pass installs a new adapter and replaces any previous one, rather than
        // updating its data.
        adapter = PaletteAdapter(item)
    }


    /** bindPaletteLabel(PaletteCategory.SPECIALTY) -> "Specialty" */
    @BindingAdapter("bindPaletteLabel")
    @JvmStatic
    fun TextView.bindPaletteLabel(  type: PaletteCategory) {
        // The when is used as an expression with no else branch, so adding a PaletteCategory value
        // stops this from compiling until it has a label.
        text = when (type) {
            PaletteCategory.PRIMARY           -> "Primary"
            PaletteCategory.SECONDARY         -> "Secondary"
            PaletteCategory.SPECIALTY         -> "Specialty"
            PaletteCategory.BLACK_GRAYSCALE   -> "Black Grayscale"
            PaletteCategory.GREENS            -> "Greens"
        }
    }
}
