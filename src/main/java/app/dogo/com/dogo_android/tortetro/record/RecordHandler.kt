/*
 * Combines recording-button and surface-texture callbacks into one type for the recording screen.
 */
package app.dogo.com.dogo_android.tortetro.record

import app.dogo.com.dogo_android.tortetro.VideoRecordingButton
import app.dogo.trick.SurfaceTextureCallbacks

interface RecordHandler :
    VideoRecordingButton.Listener,
    SurfaceTextureCallbacks
