package app.coil.keyers

import coil3.filePath
import coil3.Uri
import coil3.request.Options
import coil3.request.addLastModifiedToFileCacheKey
import coil3.util.isFileUri
import okio.Path.Companion.toPath

/**
 * A [Keyer] for [Uri]s that include the last modified date as part of the key.
 */
class FileKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        if (!isFileUri(data) || !options.addLastModifiedToFileCacheKey) return null
        // No path means no key.
        val path = data.filePath ?: return null
        // The modification time in the key gives a rewritten file a new key, so stale cache
        // entries are not reused.
        val lastModifiedMillis = options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis
        return "$data-$lastModifiedMillis"
    }
}
