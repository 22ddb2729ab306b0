package app.util

/**
 * A transform always wins. Otherwise a CharSequence (null included) or a Char is appended as is,
 * and anything else goes through toString().
 */
private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

/**
 * Appends the string representation of the list's elements to [buffer], separated by [separator]
 * and surrounded by [prefix] and [postfix], and returns [buffer].
 */
private fun <T, A : Appendable> List<T>.joinTo(
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?
): A {
    buffer.append(prefix)
    var count = 0
    for (index in indices) {
        val element = get(index)
        // The separator is written before the limit check, so with limit 2, [a, b, c] gives "a, b,
        // ...".
        if (++count > 1) buffer.append(separator)
        // A negative limit means no limit. With limit 0, a non-empty list gives only prefix,
        // truncated text and postfix.
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else break
    }
    // count passes limit only when the loop broke early. An empty list or one with at most limit
    // elements gets no truncated text.
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

/**
 * Creates a string from all the elements separated using separator and using the given prefix and postfix if supplied.
 * If the collection could be huge, you can specify a non-negative value of limit, in which case only the first limit
 * elements will be appended, followed by the truncated string (which defaults to "..."). */
fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null
): String {
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

/** Throws an [UnsupportedOperationException] carrying [message]. */
fun throwUnsupportedOperation(message: String) {
    // This always throws, so code after a call to it never runs.
    throw UnsupportedOperationException(message)
}
