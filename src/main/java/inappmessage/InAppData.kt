package inappmessage

/**
 * Base listener payload; id may be null, and subclasses pass both fields through.
 */
open class InAppData(
    private val source: MessageSource,
    private val id: String?
)
