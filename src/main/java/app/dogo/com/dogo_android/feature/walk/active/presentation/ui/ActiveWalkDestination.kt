package app.dogo.com.dogo_android.feature.walk.active.presentation.ui

/** The walks tab opens the walk in progress under this name; it is [ActiveWalkScreen]. */
typealias ActiveWalkDestination = ActiveWalkScreen
