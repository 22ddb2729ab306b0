// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): documents kept in memory by path.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FirebaseFirestore private constructor() {
    internal val documents = ConcurrentHashMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String
        get() = path.substringAfterLast('/')

    /**
     * This ID holds only lowercase hex digits; Firestore's auto IDs draw on upper- and lowercase
     * letters and digits.
     */
    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", "").take(20))

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")

    fun add(data: Any): Task<DocumentReference> {
        val reference = document()
        reference.set(data)
        return Tasks.forResult(reference)
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String
        get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    fun set(data: Any): Task<Void> {
        // Field values go in unconverted, nested objects included; Firestore maps objects through
        // public getters and fields and turns nested ones into maps.
        firestore.documents[path] = toFields(data)
        return Tasks.forResult(null)
    }

    fun set(data: Any, options: SetOptions): Task<Void> {
        val fields = toFields(data)
        firestore.documents[path] = if (options.merge) (firestore.documents[path] ?: emptyMap()) + fields else fields
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, firestore.documents[path]))

    /** A map is stored as it is; any other object by its non-static fields. */
    private fun toFields(data: Any): Map<String, Any?> =
        if (data is Map<*, *>) data.entries.associate { it.key.toString() to it.value }
        else generateSequence<Class<*>>(data.javaClass) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.isSynthetic }
            .associate { field -> field.isAccessible = true; field.name to field.get(data) }
}

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null
}

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic
        fun merge(): SetOptions = SetOptions(true)
    }
}
