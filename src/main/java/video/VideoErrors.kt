package video

/** Errors of the video API: an error result carries its HTTP status and a message. */
object VideoErrors {
    interface Error {
        val statusCode: Int
        val message: String
    }
}
