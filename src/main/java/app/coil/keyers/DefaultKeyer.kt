package app.coil.keyers

import coil3.Uri
import coil3.request.Options

/**
 * The default [Keyer] implementation.
 *
 * [Uri]s are used as keys via [Uri.toString].
 */
class DefaultKeyer : Keyer<Uri> {

    /**
     * Never returns null; URIs with equal strings share one key.
     */
    override fun key(data: Uri, options: Options) = data.toString()
}
