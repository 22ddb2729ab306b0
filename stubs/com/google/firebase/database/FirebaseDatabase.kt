// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): one JSON-like tree kept in memory.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseDatabase private constructor() {
    private var root: Any? = null
    private val listeners = CopyOnWriteArrayList<Pair<String, ValueEventListener>>()

    /**
     * No path characters are checked here; Firebase throws DatabaseException for a path holding
     * '.', '#', '$', '[' or ']'.
     */
    fun getReference(path: String): DatabaseReference = DatabaseReference(this, normalize(path))

    @Synchronized
    internal fun read(path: String): Any? =
        path.split('/').filter { it.isNotEmpty() }.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    /**
     * The tree changes and each related listener runs at once on the calling thread; Firebase
     * applies writes and raises events asynchronously on the main thread.
     */
    internal fun write(path: String, value: Any?) {
        synchronized(this) { root = put(root, path.split('/').filter { it.isNotEmpty() }, DataValues.toPlain(value)) }
        listeners.filter { (listenPath, _) -> related(listenPath, path) }.forEach { (listenPath, listener) ->
            listener.onDataChange(snapshot(listenPath))
        }
    }

    internal fun listen(path: String, listener: ValueEventListener) {
        listeners.add(path to listener)
        listener.onDataChange(snapshot(path))
    }

    internal fun unlisten(listener: ValueEventListener) {
        listeners.removeAll { it.second === listener }
    }

    internal fun snapshot(path: String) = DataSnapshot(path.substringAfterLast('/').ifEmpty { null }, read(path))

    private fun put(node: Any?, keys: List<String>, value: Any?): Any? {
        if (keys.isEmpty()) return value
        val children = (node as? Map<*, *>)?.entries?.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to it.value }
            ?: LinkedHashMap()
        val child = put(children[keys[0]], keys.drop(1), value)
        if (child == null) children.remove(keys[0]) else children[keys[0]] = child
        return children.ifEmpty { null }
    }

    private fun related(a: String, b: String) = a == b || a.startsWith("$b/") || b.startsWith("$a/") || a.isEmpty() || b.isEmpty()

    private fun normalize(path: String) = path.split('/').filter { it.isNotEmpty() }.joinToString("/")

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: String) {
    val key: String?
        get() = path.substringAfterLast('/').ifEmpty { null }

    fun child(pathString: String): DatabaseReference = database.getReference("$path/$pathString")

    fun setValue(value: Any?): Task<Void> {
        database.write(path, value)
        // The task is already complete when returned; Firebase's completes once the server has the
        // write.
        return Tasks.forResult(null)
    }

    /** The listener hears the current value at once, then every change at, above or below this path. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listen(path, listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        listener.onDataChange(database.snapshot(path))
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.unlisten(listener)
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    /**
     * Nothing in this stub calls it; Firebase calls it when a read is refused.
     */
    fun onCancelled(error: DatabaseError)
}

class DataSnapshot internal constructor(val key: String?, private val data: Any?) {
    val value: Any?
        get() = data

    val children: Iterable<DataSnapshot>
        get() = when (data) {
            is Map<*, *> -> data.entries.map { DataSnapshot(it.key.toString(), it.value) }
            is List<*> -> data.mapIndexed { index, item -> DataSnapshot(index.toString(), item) }
            else -> emptyList()
        }

    fun exists(): Boolean = data != null

    fun <T> getValue(valueType: Class<T>): T? = valueType.cast(DataValues.convert(data, valueType))

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(typeIndicator: GenericTypeIndicator<T>): T? = DataValues.convert(data, typeIndicator.type) as T?
}

class DatabaseError internal constructor(val code: Int, val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)

/** Subclassed anonymously by callers so that the type argument can be read back. */
abstract class GenericTypeIndicator<T> {
    internal val type: java.lang.reflect.Type
        get() = (javaClass.genericSuperclass as java.lang.reflect.ParameterizedType).actualTypeArguments[0]
}
