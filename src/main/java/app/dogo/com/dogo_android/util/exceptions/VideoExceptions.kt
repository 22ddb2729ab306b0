/*
 * Exception carrying an HTTP status code and message, built directly or from a VideoErrors.Error.
 */
package app.dogo.com.dogo_android.util.exceptions

import video.VideoErrors

class VideoExceptions(val httpStatusCode: Int, override val message: String) : Exception(message){

    constructor(error: VideoErrors.Error) : this(
        httpStatusCode = error.statusCode,
        message = error.message
    )

}
