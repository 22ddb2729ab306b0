package com.pelveno.core.lifecycle

/** Whether a screen is currently shown to the user. */
data class ScreenLifecycleState(val isShown: Boolean)
