/*
 * Wraps a media type in a new holder through its builder.
 */
package app.media

import app.media.MediaType

public fun create(mediaType: MediaType): MediaTypeHolder {
    return MediaTypeHolder.Builder().setMediaType(mediaType).build()
}
