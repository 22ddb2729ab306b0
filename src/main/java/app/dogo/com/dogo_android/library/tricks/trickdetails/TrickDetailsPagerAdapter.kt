package app.dogo.com.dogo_android.library.tricks.trickdetails

import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of a trick's details whose videos follow the screen: they pause when it stops, resume when
 * it starts again, and release their players when it leaves.
 */
abstract class TrickDetailsPagerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract fun pause()

    abstract fun resume()

    abstract fun release()
}
