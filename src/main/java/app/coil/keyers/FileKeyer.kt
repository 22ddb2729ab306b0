package app.coil.keyers

import coil3.H_2
import coil3.Uri
import coil3.request.Options
import coil3.request.g_2
import coil3.util.E_2
import okio.Path.Companion.toPath

/**
 * A [Keyer] for [Uri]s that include the last modified date as part of the key.
 */
class FileKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        if (!E_2.m(data) || !g_2.c(options)) return null
        // No path means no key.
        val path = H_2.d(data) ?: return null
        // The modification time in the key gives a rewritten file a new key, so stale cache
        // entries are not reused.
        val lastModifiedMillis = options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis
        return "$data-$lastModifiedMillis"
    }
}
