// Stand-in for Google Maps' map object (com.google.android.gms:play-services-maps, not served): no map renderer here, so a snapshot
// has no picture.
package com.google.android.gms.maps

import android.graphics.Bitmap

class GoogleMap internal constructor() {
    fun snapshot(callback: SnapshotReadyCallback) {
        callback.onSnapshotReady(null)
    }

    fun interface SnapshotReadyCallback {
        fun onSnapshotReady(snapshot: Bitmap?)
    }
}
