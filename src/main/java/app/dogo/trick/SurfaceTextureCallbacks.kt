/*
 * Gives default bodies for three TextureView surface callbacks, so implementers only need
 * onSurfaceTextureAvailable. Returning true from the destroyed callback lets TextureView release
 * the SurfaceTexture itself.
 */
package app.dogo.trick

import android.graphics.SurfaceTexture
import android.view.TextureView

interface SurfaceTextureCallbacks : TextureView.SurfaceTextureListener {

    // region default impl
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean { return true }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) { }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) { }
    // endregion
}
