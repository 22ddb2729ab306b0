/*
 * A single-method predicate deciding whether an item matches a message code; as a fun interface it
 * can be given as a lambda.
 */
package decoration

internal fun interface MessageMatcher<T> {
    fun matches(
        item: T,
        messageCode: Int,
    ): Boolean
}
