package pool

/**
 * A Supplier is used to produce a value of generic type.
 *
 * @param <T> Type of the produced value.
 */
fun interface InstanceSupplier<out T> {
    /**
     * Asks supplier to produce a new instance.
     *
     * @return instance of the produced type.
     */
    fun get(): T
}
