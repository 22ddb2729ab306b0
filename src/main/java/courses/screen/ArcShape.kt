package courses.screen

import androidx.compose.ui.graphics.H1_2
import androidx.compose.ui.graphics.Y_2
import androidx.compose.ui.graphics.p1_2
import velocity.d_2
import velocity.t_2

private class ArcShape(
    private val arcHeight: Float
    ) : H1_2 {

    override fun a(
        size: Long,
        layoutDirection: t_2,
        density: d_2
    ): p1_2 {
        val arcHeightPx = with(density) {
            arcHeight.A1()
        }

        // The size packs the width bits in the high 32 bits and the height bits in the low 32 bits.
        val width = Float.fromBits((size shr 32).toInt())
        // Masking keeps only the low 32 bits, and toInt reads them back as raw float bits.
        val height = Float.fromBits((size and 0xffffffffL).toInt())

        // The top edge curves from the left side up towards the middle and down to the right side.
        val path = Y_2.a().apply {
            p(0f, arcHeightPx)
            h(
                width / 2f,
                0f,
                width,
                arcHeightPx
            )
            v(width, height)
            v(0f, height)
            close()
        }

        return p1_2.a_2(path)
    }
}
