/*
 * Read-only map whose builder() yields a MutableMap that build() turns back into a PersistentMap.
 */
package app.immutable

interface PersistentMap<K, out V> : Map<K, V> {

    interface Builder<K, V> : MutableMap<K, V> {
        fun build(): PersistentMap<K, V>
    }

    fun builder(): Builder<K, V>

}
