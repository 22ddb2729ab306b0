// Stand-in for Google Maps' map object (com.google.android.gms:play-services-maps, not served).
package com.google.android.gms.maps

import android.graphics.Bitmap

// No map renderer here, so a snapshot has no picture.
class GoogleMap internal constructor() {
    fun snapshot(callback: SnapshotReadyCallback) {
        callback.onSnapshotReady(null)
    }

    fun interface SnapshotReadyCallback {
        fun onSnapshotReady(snapshot: Bitmap?)
    }
}
