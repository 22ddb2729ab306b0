/*
 * Holds a fixed palette of opaque tones and maps the semantic names used by the chat UI onto them,
 * so every component reads one shared object. The numbered tones are the raw values. The named
 * roles below only alias them, so changing a tone recolours every role that points at it.
 */
package app.dogo.support.ui

import androidx.compose.ui.graphics.Color

object ComposerColors {
    val colorTone01 = Color(0xFFFF_FBEB)
    private val colorTone02 = Color(0xFFFE_F3C7)
    val colorTone03 = Color(0xFFFD_E68A)
    val colorTone04 = Color(0xFFFC_D34D)
    val colorTone05 = Color(0xFFFB_BF24)
    val colorTone06 = Color(0xFFD9_7706)
    val colorTone07 = Color(0xFFFA_FAF9)
    val colorTone08 = Color(0xFFF5_F5F4)
    val colorTone09 = Color(0xFFE7_E5E4)
    val colorTone10 = Color(0xFFD6_D3D1)
    val colorTone11 = Color(0xFFA8_A29E)
    val colorTone12 = Color(0xFF78_716C)
    val colorTone13 = Color(0xFF57_534E)
    val colorTone14 = Color(0xFF44_403C)
    val colorTone15 = Color(0xFF29_2524)
    val colorTone16 = Color(0xFF1C_1917)
    val colorTone17 = Color(0xFFEC_FDF5)
    val colorTone18 = Color(0xFFA7_F3D0)
    val colorTone19 = Color(0xFF10_B981)
    val colorTone20 = Color(0xFF05_9669)
    val colorTone21 = Color(0xFF04_7857)
    val colorTone22 = Color(0xFFFE_F2F2)
    val colorTone23 = Color(0xFFFE_CACA)
    val colorTone24 = Color(0xFFDC_2626)
    val colorTone25 = Color.White

    // The names the chat components read, taken from the tones above.
    val textPrimary = colorTone16
    val textBody = colorTone14
    val textSecondary = colorTone13
    val textMuted = colorTone12
    val faint = colorTone10
    val surface = colorTone25
    val subtle = colorTone08
    val border = colorTone09
    /**
     * Border and divider share colorTone09. To give them different tones, change one of these
     * lines rather than the tone itself; otherwise both move together.
     */
    val divider = colorTone09
    val accent = colorTone05
    val accentSoft = colorTone01
    val positive = colorTone20
    /**
     * badgeBackground resolves to the same tone as subtle.
     */
    val badgeBackground = colorTone08
    val badgeText = colorTone12
    val chipBorder = colorTone10
    val chipText = colorTone14
    val statusDot = colorTone19
    val menuItemText = colorTone14
    val toneBal = colorTone07
}
