package app.dogo.support.ui

import androidx.compose.ui.graphics.u0_2
import androidx.compose.ui.graphics.w0_2

/**
 * Composer reads tones 04, 08, 11, 14, 16 and 25 from here, and ChipRow reads none.
 */
object ComposerColors {
    /**
     * Underscores in these literals only group hex digits and do not change the value.
     */
    val colorTone01 = w0_2.d(0xFFFF_FBEB)
    private val colorTone02 = w0_2.d(0xFFFE_F3C7)
    val colorTone03 = w0_2.d(0xFFFD_E68A)
    val colorTone04 = w0_2.d(0xFFFC_D34D)
    val colorTone05 = w0_2.d(0xFFFB_BF24)
    val colorTone06 = w0_2.d(0xFFD9_7706)
    val colorTone07 = w0_2.d(0xFFFA_FAF9)
    val colorTone08 = w0_2.d(0xFFF5_F5F4)
    val colorTone09 = w0_2.d(0xFFE7_E5E4)
    val colorTone10 = w0_2.d(0xFFD6_D3D1)
    val colorTone11 = w0_2.d(0xFFA8_A29E)
    val colorTone12 = w0_2.d(0xFF78_716C)
    val colorTone13 = w0_2.d(0xFF57_534E)
    val colorTone14 = w0_2.d(0xFF44_403C)
    val colorTone15 = w0_2.d(0xFF29_2524)
    val colorTone16 = w0_2.d(0xFF1C_1917)
    val colorTone17 = w0_2.d(0xFFEC_FDF5)
    val colorTone18 = w0_2.d(0xFFA7_F3D0)
    val colorTone19 = w0_2.d(0xFF10_B981)
    val colorTone20 = w0_2.d(0xFF05_9669)
    val colorTone21 = w0_2.d(0xFF04_7857)
    val colorTone22 = w0_2.d(0xFFFE_F2F2)
    val colorTone23 = w0_2.d(0xFFFE_CACA)
    val colorTone24 = w0_2.d(0xFFDC_2626)
    val colorTone25 = u0_2.b.g()
}
