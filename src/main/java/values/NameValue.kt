/*
 * Wraps a string as a Value, with equality, hashing and toString all based on that string alone.
 */
package values

class NameValue(private val value: String): Value {

    override fun getValue(): String = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another NameValue can compare equal.
        if (other !is NameValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String =
        value
}
