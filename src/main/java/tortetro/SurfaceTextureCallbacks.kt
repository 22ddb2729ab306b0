/*
 * Supplies default bodies for three TextureView surface callbacks, so implementers need to write
 * only onSurfaceTextureAvailable.
 */
package tortetro

import android.graphics.SurfaceTexture
import android.view.TextureView

interface SurfaceTextureCallbacks : TextureView.SurfaceTextureListener {

    /**
     * Returning true lets TextureView release the SurfaceTexture itself once this returns.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Do nothing
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // Do nothing
    }

}
