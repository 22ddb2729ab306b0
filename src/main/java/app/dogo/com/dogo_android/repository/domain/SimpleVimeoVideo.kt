/*
 * Models video data as nullable properties with no constructor arguments, so every value starts
 * null until it is assigned.
 */
package app.dogo.com.dogo_android.repository.domain

class SimpleVimeoVideo {

    var files: List<VideoFile>? = null
        private set
    var pictures: PictureFiles? = null
        private set


    class VideoFile {
        var quality: String? = null
            private set
        var width: Double? = null
            private set
        var height: Double? = null
            private set
        var link: String? = null
            private set
    }

    class PictureFiles {
        var link: String? = null
            private set
        var sizes: ArrayList<PictureFile>? = null

        /**
         * Width and link here have public setters, unlike most other properties, so callers can
         * fill these entries directly.
         */
        class PictureFile {
            var width: Int? = null
            var link: String? = null
        }
    }
}
