package app.coil.keyers

import android.content.ContentResolver
import coil3.Uri
import coil3.request.Options
import coil3.util.F_2

/**
 * A [Keyer] for [Uri]s that include 'android.resource' as their scheme.
 */
class ResourceKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        // Returning null for other schemes leaves those URIs to other keyers.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        val configuration = options.context.resources.configuration
        // A value from the current configuration is appended to the URI in the key.
        return "$data:${F_2.d(configuration)}"
    }
}
