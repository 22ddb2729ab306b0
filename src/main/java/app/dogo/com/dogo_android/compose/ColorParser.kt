package app.dogo.com.dogo_android.compose

import androidx.compose.ui.graphics.Color

/** Hex colour strings (#RRGGBB, #AARRGGBB) to colours; white when the string is missing or bad. */
object ColorParser {
    fun parseColor(hex: String?): Color = HexColorParser.parseHexColorOrWhite(hex)
    fun parse(hex: String?): Color = HexColorParser.parseHexColorOrWhite(hex)
}

object ColorPalette {
    fun resolve(hex: String?): Color = HexColorParser.parseHexColorOrWhite(hex)
}
