/*
 * Keeps elements whose key appears in ids, ordered as ids lists them.
 */
package app.dogo.com.dogo_android.util.extensionfunction

fun <T, K>List<T>.filterByIdsInOrder(
    ids: List<K>,
    keySelector: (T) -> K
): List<T> {

    val idSet = ids.toSet()

    return this.filter { keySelector(it) in idSet }
        .sortedBy { ids.indexOf(keySelector(it)) }
}
