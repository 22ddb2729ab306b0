/*
 * Joins the recording button's callbacks and the surface texture callbacks into one listener type.
 */
package app.dogo.com.dogo_android.tortetro.record

import app.dogo.com.dogo_android.tortetro.VideoRecordingButton
import tortetro.SurfaceTextureCallbacks

interface TorteTroRecordListener : VideoRecordingButton.RecordingButtonListener, SurfaceTextureCallbacks
