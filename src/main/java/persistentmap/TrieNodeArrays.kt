package persistentmap

/**
 * Arrays hold key/value pairs first, two slots each, then child nodes one slot each; the array
 * functions return a new array and leave the input unchanged.
 */
internal object TrieNodeArrays {
    fun <K, V> insertKeyValue(
        array: Array<Any?>,
        index: Int,
        key: K,
        value: V,
    ): Array<Any?> {
        return insertEntryAt(array, index, key, value)
    }

    fun removeKeyValue(
        array: Array<Any?>,
        keyIndex: Int,
    ): Array<Any?> {
        return removeEntryAt(array, keyIndex)
    }

    fun removeNode(
        array: Array<Any?>,
        nodeIndex: Int,
    ): Array<Any?> {
        return removeNodeAt(array, nodeIndex)
    }

    fun replaceEntryWithNode(
        array: Array<Any?>,
        keyIndex: Int,
        nodeIndex: Int,
        newNode: TrieNode<*, *>,
    ): Array<Any?> {
        return replaceEntryWithNodeAt(array, keyIndex, nodeIndex, newNode)
    }

    fun <K, V> insertKeyValueShifting(
        array: Array<Any?>,
        nodeIndex: Int,
        keyIndex: Int,
        key: K,
        value: V,
    ): Array<Any?> {
        return insertEntryShiftingAt(array, nodeIndex, keyIndex, key, value)
    }

    // 5-bit segment of the index at the given shift
    fun indexAtLevel(
        index: Int,
        shift: Int,
    ): Int {
        // Yields 0..31. Example: index 35 with shift 5 gives 1; with shift 0 it gives 3.
        return (index shr shift) and 0x1f
    }

    // Immutability: returns a copy with key and value inserted at keyIndex.
    private fun <K, V> insertEntryAt(
        array: Array<Any?>,
        keyIndex: Int,
        key: K,
        value: V,
    ): Array<Any?> {
        // Example: [a, b] with keyIndex 0 becomes [key, value, a, b].
        val result = arrayOfNulls<Any?>(array.size + 2)
        /* ktlint-disable no-multi-spaces */
        array.copyInto(result, 0,               startIndex = 0,       endIndex = keyIndex)
        array.copyInto(result, keyIndex + 2,    startIndex = keyIndex, endIndex = array.size)
        /* ktlint-enable no-multi-spaces */

        result[keyIndex] = key
        result[keyIndex + 1] = value
        return result
    }

    private fun removeEntryAt(
        array: Array<Any?>,
        keyIndex: Int,
    ): Array<Any?> {
        // keyIndex must start a pair; the result drops exactly that entry's two slots.
        val result = arrayOfNulls<Any?>(array.size - 2)
        // Immutability: copy elements over to result
        array.copyInto(result, 0, 0, keyIndex)
        array.copyInto(result, keyIndex, keyIndex + 2, array.size)

        return result
    }

    private fun removeNodeAt(
        array: Array<Any?>,
        nodeIndex: Int,
    ): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size - 1)
        // Immutability: copy elements over to result
        array.copyInto(result, 0, 0, nodeIndex)
        array.copyInto(result, nodeIndex, nodeIndex + 1, array.size)

        return result
    }

    // Immutability: returns a copy without the entry at keyIndex and with newNode placed at nodeIndex - 2.
    private fun replaceEntryWithNodeAt(
        array: Array<Any?>,
        keyIndex: Int,
        nodeIndex: Int,
        newNode: TrieNode<*, *>,
    ): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size - 1)
        /* ktlint-disable no-multi-spaces */
        array.copyInto(result, 0, 0, keyIndex)
        // Example: [k0, v0, k1, v1, n0] with keyIndex 0 and nodeIndex 4 gives [k1, v1, newNode,
        // n0].
        array.copyInto(result, keyIndex, endIndex = nodeIndex, startIndex = keyIndex + 2)

        result[nodeIndex - 2] = newNode
        array.copyInto(result, endIndex = array.size, startIndex = nodeIndex, destinationOffset = nodeIndex - 1)
        /* ktlint-enable no-multi-spaces */

        return result
    }

    // Immutability: returns a copy with key and value inserted at keyIndex, shifting the following elements.
    private fun <K, V> insertEntryShiftingAt(
        array: Array<Any?>,
        nodeIndex: Int,
        keyIndex: Int,
        key: K,
        value: V,
    ): Array<Any?> {
        val result = array.copyOf(array.size + 1)
        /* ktlint-disable no-multi-spaces */
        result.copyInto(result, startIndex = nodeIndex + 1,    endIndex = array.size,     destinationOffset = nodeIndex + 2)
        result.copyInto(result, startIndex = keyIndex,         endIndex = nodeIndex,      destinationOffset = keyIndex + 2)
        /* ktlint-enable no-multi-spaces */

        result[keyIndex] = key
        result[keyIndex + 1] = value
        return result
    }
}
