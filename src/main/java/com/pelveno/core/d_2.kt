package com.pelveno.core

/** Passes whether the user lets the app post notifications to the SDK, once it is configured. */
class d_2 private constructor() {

    fun i0(enabled: Boolean) {
        runCatching { b_2.b() }.getOrNull()?.actions?.userActions?.setEnabled(enabled)
    }

    companion object a {
        private val instance = d_2()

        @JvmStatic
        fun a(): d_2 = instance
    }
}
