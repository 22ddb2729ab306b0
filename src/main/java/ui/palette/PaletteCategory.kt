/*
 * Groups the app's color resources into palette categories; colorsFor returns each category's
 * color resource ids as a List of Int, the type PaletteAdapter takes.
 */
package ui.palette

import app.dogo.resources.ColorRes

enum class PaletteCategory {
    PRIMARY,
    SECONDARY,
    SPECIALTY,
    BLACK_GRAYSCALE,
    GREENS;

    companion object {
        /**
         * The when is exhaustive over the enum, so a new constant needs its own branch here.
         * PRIMARY and SECONDARY each map to one color, SPECIALTY to ten, and BLACK_GRAYSCALE and
         * GREENS to five each, listed in display order.
         */
        fun colorsFor(type: PaletteCategory): List<Int> = when (type) {
            PRIMARY -> listOf(ColorRes.primary)
            SECONDARY -> listOf(ColorRes.secondary)
            SPECIALTY -> listOf(
                    ColorRes.specialty1,
                    ColorRes.specialty2,
                    ColorRes.specialty3,
                    ColorRes.specialty4,
                    ColorRes.specialty5,
                    ColorRes.specialty6,
                    ColorRes.specialty7,
                    ColorRes.specialty8,
                    ColorRes.specialty9,
                    ColorRes.specialty10
            )
            BLACK_GRAYSCALE -> listOf(
                    ColorRes.grayscale1,
                    ColorRes.grayscale2,
                    ColorRes.grayscale3,
                    ColorRes.grayscale4,
                    ColorRes.grayscale5
            )
            GREENS -> listOf(
                    ColorRes.green1,
                    ColorRes.green2,
                    ColorRes.green3,
                    ColorRes.green4,
                    ColorRes.green5
            )
        }
    }
}
