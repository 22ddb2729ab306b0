// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served): buckets of files kept in memory.
package com.google.firebase.storage

import android.net.Uri
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class FirebaseStorage private constructor(val bucket: String) {
    internal val files = ConcurrentHashMap<String, StoredFile>()

    fun getReference(location: String): StorageReference = StorageReference(this, location.trim('/'))

    internal class StoredFile(val bytes: ByteArray, val source: Uri, val metadata: StorageMetadata)

    companion object {
        private val buckets = ConcurrentHashMap<String, FirebaseStorage>()

        @JvmStatic
        fun getInstance(url: String): FirebaseStorage = buckets.getOrPut(url) { FirebaseStorage(url) }
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    val name: String
        get() = path.substringAfterLast('/')

    fun child(pathString: String): StorageReference = StorageReference(storage, "$path/${pathString.trim('/')}")

    /** Reads the URI's bytes (a file, or a content URI through the app's resolver) and stores them under this path; the task then completes. */
    fun putFile(uri: Uri, metadata: StorageMetadata): UploadTask {
        val task = UploadTask()
        // The upload runs on the calling thread and the task is finished before it returns;
        // Firebase uploads in the background.
        try {
            val bytes = if (uri.scheme == "content") android.app.ActivityThread.currentApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                else File(requireNotNull(uri.path) { "No file path in $uri" }).readBytes()
            task.progress(0, bytes.size.toLong())
            storage.files[path] = FirebaseStorage.StoredFile(bytes, uri, metadata)
            task.progress(bytes.size.toLong(), bytes.size.toLong())
            task.succeed()
        } catch (e: Exception) {
            task.fail(StorageException(e.message ?: "Upload failed", e))
        }
        return task
    }
}

class StorageMetadata private constructor(val contentType: String?) {
    class Builder {
        private var contentType: String? = null

        fun setContentType(contentType: String?): Builder = apply { this.contentType = contentType }

        fun build(): StorageMetadata = StorageMetadata(contentType)
    }
}

class StorageException(message: String, cause: Throwable?) : Exception(message, cause)
