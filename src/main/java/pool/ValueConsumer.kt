package pool

/**
 * A ValueConsumer is used to consume a value of generic type.
 *
 * @param <T> Type of the consumed value.
 */
interface ValueConsumer<in T> {
    /**
     * Accepts and consumes a value.
     *
     * @param value The value which will be consumed.
     */
    fun accept(value: T)
}
