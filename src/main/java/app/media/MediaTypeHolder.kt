/*
 * Holds one mutable media type, starting as MediaTypes.Unknown, and a builder that copies its
 * chosen type into a holder.
 */
package app.media

import app.media.MediaType
import media.types.MediaTypes

public class MediaTypeHolder {

    public var mediaType: MediaType = MediaTypes.Unknown

    public class Builder {

        private var mediaType: MediaType = MediaTypes.Unknown

        public fun setMediaType(mediaType: MediaType): Builder {
            this.mediaType = mediaType
            return this
        }

        /**
         * Each call makes a new holder, so later setMediaType calls leave holders already built
         * unchanged.
         */
        public fun build(): MediaTypeHolder {
            val holder = MediaTypeHolder()
            holder.mediaType = mediaType
            return holder
        }
    }
}
