package app.dogo.com.dogo_android.compose

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import reporting.ErrorReporter

object HexColorParser {
    
    /**
     * Parses a hex color string to a Compose Color.
     * @param hex The hex color string, in a form accepted by [Color.parseColor]
     * @return the parsed color, or white if parsing fails (the failure is reported)
     */
    fun parseHexColor(hex: String): ComposeColor {
        return try {
            val colorInt = Color.parseColor(hex)
            ComposeColor(colorInt)
        } catch (e: Exception) {
            ErrorReporter.d(IllegalArgumentException("Invalid hex color: $hex"))
            // White fallback after the bad input has been reported.
            ComposeColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * Parses a hex color string, returning white if it is null or blank.
     * @param hex The hex color string
     * @return the result of [parseHexColor] for a non-blank string, white otherwise
     */
    fun parseHexColorOrWhite(hex: String?): ComposeColor {
        // Null or blank input skips parsing, so it is never reported.
        return if (!hex.isNullOrBlank()) {
            parseHexColor(hex)
        } else {
            ComposeColor(Color.parseColor("#FFFFFF"))
        }
    }
}
