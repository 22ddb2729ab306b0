// Stand-in for ExoPlayer 2's PlayerView (exoplayer 2.11-era API, not served): hosts the served media3 PlayerView.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val view = androidx.media3.ui.PlayerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var attached: SimpleExoPlayer? = null

    /**
     * Only a SimpleExoPlayer is taken here, while ExoPlayer 2's PlayerView accepts any Player.
     */
    fun setPlayer(player: SimpleExoPlayer?) {
        attached = player
        view.player = player?.player
    }

    fun getPlayer(): SimpleExoPlayer? = attached

    fun onResume() = view.onResume()

    fun onPause() = view.onPause()
}
