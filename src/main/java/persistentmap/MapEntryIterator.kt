/*
 * Walks a trie's flat key-value buffer and yields entries that hold the parent iterator.
 */
package persistentmap

import util.assertCondition

internal class MapEntryIterator<K, V>(private val parent: PersistentMapIterator<K, V>) :
    TrieIterator<K, V, MutableMap.MutableEntry<K, V>>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): MutableMap.MutableEntry<K, V> {
        assertCondition(hasNextKey())
        // Each key sits right before its value, so every entry takes two slots.
        index += 2
        return PersistentMapEntry(parent, buffer[index - 2] as K, buffer[index - 1] as V)
    }
}
