package com.pelveno.core

/** Builder of the SDK's [Config]: access key, debug view and the two in-app pause flags. */
class c_2 private constructor() {
    private var accessKey: String = ""
    private var isDebug: Boolean = false
    private var isInAppPaused: Boolean = false
    private var isPushInAppPaused: Boolean = false

    /** The access key of the app's SDK account. */
    fun a(accessKey: String): c_2 = apply { this.accessKey = accessKey }

    /** Debug view: verbose logging and short sessions. */
    fun h(isDebug: Boolean): c_2 = apply { this.isDebug = isDebug }

    /** Start with in-app messages paused. */
    fun e(isPaused: Boolean): c_2 = apply { isInAppPaused = isPaused }

    /** Start with in-app messages from pushes paused. */
    fun f(isPaused: Boolean): c_2 = apply { isPushInAppPaused = isPaused }

    fun b(): Config = Config(
        accessKey = accessKey,
        isDebug = isDebug,
        isInAppPaused = isInAppPaused,
        isPushInAppPaused = isPushInAppPaused,
    )

    companion object {
        @JvmStatic
        fun a_2(): c_2 = c_2()
    }
}
