package com.pelveno.core.internal.lifecycle

internal class BackgroundTimeTracker() {
    private var backgroundedAt: Long? = null
    private var timestampConsumed = false

    @Synchronized
    fun consumeBackgroundTime(): Long? {
        // Hands the timestamp out once. A second call before the next markBackgrounded gets null.
        return backgroundedAt?.also {
            backgroundedAt = null
            timestampConsumed = true
        }
    }

    // Returns null if already backgrounded, else whether the previous timestamp had been consumed.
    @Synchronized
    fun markBackgrounded(now: Long): Boolean? {
        // A repeated background signal keeps the first timestamp.
        if (backgroundedAt != null) return null
        backgroundedAt = now
        return timestampConsumed.also { timestampConsumed = false }
    }
}
