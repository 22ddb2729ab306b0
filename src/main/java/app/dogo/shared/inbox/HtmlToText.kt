/*
 * Turns an inbox message body into display-ready markup. Input without tags or entities is only
 * escaped, with newlines turned into <br>. Any other input goes through an ordered chain of regex
 * replacements, each compiled once. That chain decodes numeric entities, collapses whitespace,
 * rewrites rgb() colors as hex, and flattens lists and block elements into bullets and <br>
 * breaks. Order matters: <br/> must become <br> before the list and break patterns, which match
 * only the bare form.
 */
package app.dogo.shared.inbox

import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

internal object HtmlToText {
    /**
     * Decides the path: a tag starting with a letter or slash, or an entity. Text like "3 < 4" has
     * no match, so it is escaped.
     */
    private val tagRegex = Regex("<[a-zA-Z/][^>]*>|&#?[a-zA-Z0-9]+;")
    private val zeroWidthRegex = Regex("[\u200B\uFEFF]")
    private val whitespaceRegex = Regex("(?:\\s|&nbsp;|\u00A0)+", RegexOption.IGNORE_CASE)
    private val rgbColorRegex = Regex(
        "rgb\\(\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*\\)",
        RegexOption.IGNORE_CASE,
    )
    private val numericEntityRegex = Regex("&#(x[0-9a-fA-F]+|\\d+);")
    private val brRegex = Regex("<br\\s*/?>", RegexOption.IGNORE_CASE)
    private val emptyListItemRegex = Regex("<li[^>]*>(?:\\s|<br>)*</li>", RegexOption.IGNORE_CASE)
    private val listItemOpenRegex = Regex("<li[^>]*>", RegexOption.IGNORE_CASE)
    private val listItemCloseRegex = Regex("</li>", RegexOption.IGNORE_CASE)
    private val listOpenRegex = Regex("<(?:ul|ol)[^>]*>", RegexOption.IGNORE_CASE)
    private val listCloseRegex = Regex("</(?:ul|ol)>", RegexOption.IGNORE_CASE)
    private val blockTagRegex = Regex("</?(?:div|p|h[1-6])[^>]*>", RegexOption.IGNORE_CASE)
    private val brAroundWhitespaceRegex = Regex("\\s*<br>\\s*")
    private val multiBrRegex = Regex("(?:<br>){3,}")
    private val edgeBrRegex = Regex("^(?:<br>)+|(?:<br>)+$")

    fun toPlainText(body: String): String {
        if (!tagRegex.containsMatchIn(body)) return escapeHtml(body)
        var s = body
        s = zeroWidthRegex.replace(s, "")
        // Entities are decoded before whitespace collapsing, so &#160; becomes U+00A0 and is
        // folded into a single space.
        s = numericEntityRegex.replace(s, ::decodeNumericEntity)
        s = whitespaceRegex.replace(s, " ")
        // Example: rgb(255, 0, 16) becomes #FF0010; channels above 255 are clamped.
        s = rgbColorRegex.replace(s) { match ->
            channelsToHex(match.groupValues.drop(1))
        }
        s = brRegex.replace(s, "<br>")
        // Empty items go first so they leave no lone "• ".
        s = emptyListItemRegex.replace(s, "")
        // Example: <ul><li>A</li><li>B</li></ul> becomes <br>• A<br>• B<br>, and the outer breaks
        // are stripped later.
        s = listItemOpenRegex.replace(s, "• ")
        s = listItemCloseRegex.replace(s, "<br>")
        s = listOpenRegex.replace(s, "<br>")
        s = listCloseRegex.replace(s, "")
        s = blockTagRegex.replace(s, "<br>")
        // Breaks must touch each other so the next step can count runs.
        s = brAroundWhitespaceRegex.replace(s, "<br>")
        // At most one blank line survives between blocks.
        s = multiBrRegex.replace(s, "<br><br>")
        s = edgeBrRegex.replace(s, "")
        return s.trim()
    }

    /**
     * The & is replaced first so the &lt; and &gt; produced later are not escaped twice.
     */
    private fun escapeHtml(text: String): String =
        text.trim()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\n", "<br>")

    private fun decodeNumericEntity(match: MatchResult): String {
        val raw = match.groupValues[1]
        val codePoint = when {
            // An oversized number such as &#99999999999; overflows Int, so toIntOrNull gives null
            // and the entity stays as written.
            raw.startsWith("x", ignoreCase = true) -> raw.substring(1).toIntOrNull(16)
            else -> raw.toIntOrNull(10)
        }
        // &#60;, &#62; and &#38; stay encoded so that decoding cannot create new markup. Invalid
        // or surrogate code points are also left as written.
        if (codePoint == null || codePoint == 0x3C || codePoint == 0x3E || codePoint == 0x26 || !isValidCodePoint(codePoint)) {
            return match.value
        }
        return codePointToString(codePoint)
    }

    private fun isValidCodePoint(codePoint: Int): Boolean =
        codePoint in 0..0x10FFFF && codePoint !in 0xD800..0xDFFF

    private fun codePointToString(codePoint: Int): String {
        if (codePoint < 0x10000) {
            return codePoint.toChar().toString()
        }
        // Encode as a UTF-16 surrogate pair
        val adjusted = codePoint - 0x10000
        // Example: U+1F600 gives adjusted 0xF600, high 0xD83D, low 0xDE00.
        val high = (adjusted shr 10) + 0xD800
        val low = (adjusted and 0x3FF) + 0xDC00
        return charArrayOf(high.toChar(), low.toChar()).concatToString()
    }

    private fun channelsToHex(channels: List<String>): String =
        "#" + channels.joinToString("") { channel ->
            channel.toInt()
                .coerceIn(0, 255)
                .toString(16)
                .uppercase()
                .padStart(2, '0')
        }
}
