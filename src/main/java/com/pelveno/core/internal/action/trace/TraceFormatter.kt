/*
 * Builds the text lines of a nested trace. Begin, call, success, note, failure and exit lines all
 * carry the [id] tag and pass through indent for depth and length.
 */
package com.pelveno.core.internal.action.trace

internal object TraceFormatter {

    fun formatBegin(depth: Int, id: String, name: String, args: String): String {
        // An empty args adds nothing; otherwise two spaces separate it from name.
        return indent(depth, "\u250c\u2500 [$id] $name${if (args.isEmpty()) "" else "  $args"}")
    }

    fun formatCall(depth: Int, id: String, name: String, args: String, result: String, millis: Long): String {
        return indent(depth, "\u2500\u2500 [$id] $name${if (args.isEmpty()) "" else "  $args"} $result  $millis ms")
    }

    fun formatSuccess(depth: Int, id: String, name: String, detail: String, millis: Long): String {
        return indent(depth, "\u2502  [$id] \u2713 ${formatRow(name, detail, millis)}")
    }

    fun formatNote(depth: Int, id: String, message: String): String {
        return indent(depth, "\u2502  [$id] \u2192 $message")
    }

    fun formatFailure(depth: Int, id: String, name: String, error: String, millis: Long): String {
        return indent(depth, "\u2502  [$id] \u2717 ${formatRow(name, error, millis)}")
    }

    fun formatExit(depth: Int, id: String, name: String, result: String, millis: Long): String {
        return indent(depth, "\u2514\u2500 [$id] $name $result  $millis ms")
    }

    private fun formatRow(name: String, detail: String, millis: Long): String {
        // Pads name to 32 and detail to 14 characters and right-aligns the time in 7 so rows line
        // up; longer values are not cut and push later columns right.
        return "${name.padEnd(32)} ${detail.padEnd(14)} ${"$millis ms".padStart(7)}"
    }

    // One tree bar per nesting level; lines are capped at 1000 characters.
    private fun indent(depth: Int, body: String): String {
        val prefix = "\u2502  ".repeat(depth)
        val indented = prefix + body

        // Example: at depth 2 the prefix is 6 characters; a longer result keeps 999 characters
        // plus the ellipsis, exactly 1000.
        if (indented.length > 1000) {
            return indented.take(999) + "\u2026"
        }

        return indented
    }
}
