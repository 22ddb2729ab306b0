package app.dogo.com.dogo_android.library.tricks.trickdetails

/**
 * Events from the trick details pager: its videos and the page the user moved to. Only a video's
 * start must be handled; the others default to doing nothing.
 */
interface TrickDetailsCallback {
    fun onVideoPlay()

    fun onVideoStop() {}

    fun onVideoCompleted() {}

    /** A page other than the first was selected. */
    fun onNotFirstPage() {}

    /** A page other than the last was selected. */
    fun onNotLastPage() {}
}
