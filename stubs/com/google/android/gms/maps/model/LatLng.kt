// Stand-in for Google Maps' map model types (com.google.android.gms:play-services-maps, not served): plain values.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

open class PatternItem internal constructor(val length: Float?)

class Dash(length: Float) : PatternItem(length)

class Gap(length: Float) : PatternItem(length)

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float) {
    companion object {
        @JvmStatic
        fun fromLatLngZoom(target: LatLng, zoom: Float): CameraPosition = CameraPosition(target, zoom)
    }
}
