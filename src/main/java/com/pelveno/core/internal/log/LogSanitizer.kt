package com.pelveno.core.internal.log

import java.util.Collections
import java.util.IdentityHashMap

/**
 * Redacts URLs, quoted hosts, e-mail addresses, JSON string values and phone numbers from log
 * text, and renders throwables with their messages sanitized.
 */
internal object LogSanitizer {

    /**
     * Any scheme followed by "://" matches up to whitespace, a quote or an angle bracket, so query
     * strings are replaced too.
     */
    private val urlPattern = Regex("[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s\"'<>]+")

    // Quoted names of two or more dot-separated labels, such as hostnames; single-label
    // values like "localhost" are left alone.
    private val hostPattern = Regex("\"[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+\"")

    private val emailPattern = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    /**
     * Group 1 keeps the quoted key and colon; only the string value after it becomes "<hidden>".
     */
    private val jsonValuePattern = Regex("(\"[^\"\\\\]+\"\\s*:\\s*)\"[^\"]*\"")
    /**
     * At least seven characters from the first digit to the last, so short numbers such as "12345"
     * stay.
     */
    private val phonePattern = Regex("\\+?\\d[\\d\\s().-]{5,}\\d")

    /**
     * Renders the full cause chain with its stack frames, each message passed through [text].
     */
    fun stackTraceOf(error: Throwable): String = buildTrace(error, ::text)

    /**
     * Like [stackTraceOf] but runs each throwable message through [uploadable], which drops
     * everything from the first `=` onward.
     */
    fun sanitizedStackTrace(error: Throwable): String = buildTrace(error, ::uploadable)

    /**
     * Creates a summary of a throwable in the format "ExceptionClass: message".
     * The message is sanitized via [text]. If the exception has no message,
     * only the simple class name is returned.
     *
     * @param error The throwable to summarize.
     * @return A sanitized string in the format "ExceptionClass: message" or just "ExceptionClass"
     *   if no message is present.
     */
    fun summarize(error: Throwable): String = formatThrowableMessage(
        className = error.javaClass.simpleName,
        error = error,
        sanitize = ::text,
    )

    /**
     * Each throwable gives a header line and one "\tat" line per frame; the whole result is
     * trimmed.
     */
    private fun buildTrace(error: Throwable, sanitize: (String) -> String): String {
        // Identity set stops cyclic cause chains.
        val visited = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
        return buildString {
            var cause: Throwable? = error
            // add returns false for a throwable already seen, ending the loop on a cycle.
            while (cause != null && visited.add(cause)) {
                // Only causes get the prefix; the top throwable starts the text.
                if (cause !== error) append("Caused by: ")
                // Uses the fully qualified class name, unlike summarize, which uses the simple
                // name.
                append(formatThrowableMessage(cause.javaClass.name, cause, sanitize))
                appendLine()
                cause.stackTrace.forEach { frame -> appendLine("\tat $frame") }
                cause = cause.cause
            }
        }.trim()
    }

    /**
     * Renders a [Throwable]'s header as "ClassName: sanitizedMessage", or just "ClassName" when
     * there is no message.
     */
    private fun formatThrowableMessage(
        className: String,
        error: Throwable,
        sanitize: (String) -> String,
    ): String {
        // A null message gives the bare class name; an empty one still gives "ClassName: ".
        val message = error.message ?: return className
        return "$className: ${sanitize(message)}"
    }

    /**
     * Lists the keys of the fields whose values are present, e.g. "{a, b}"; values are not shown.
     */
    fun presentKeys(vararg fields: Pair<String, Any?>): String =
        fields.filter { it.second != null }.joinToString(prefix = "{", postfix = "}") { it.first }

    /**
     * URLs are replaced first so their hosts and e-mail-like parts are not rewritten piecemeal.
     */
    fun text(value: String): String = value
        .replace(urlPattern, "<url>")
        .replace(hostPattern, "\"<host>\"")
        .replace(emailPattern, "<email>")
        .replace(jsonValuePattern, "$1\"<hidden>\"")
        .replace(phonePattern, "<number>")

    /**
     * Shows only the last four characters of a value; short values are hidden entirely.
     */
    fun masked(value: String?): String =
        if (value.isNullOrEmpty()) {
            "<none>"
        } else if (value.length <= 4) {
            "<hidden>"
        } else {
            "\u2026" + value.takeLast(4)
        }

    /**
     * Keeps the part before the first `=`, sanitized via [text] and trimmed.
     */
    fun uploadable(value: String): String = text(value.substringBefore('=')).trim()
}
