package com.pelveno.core.di.graph

import kotlin.random.Random

/**
 * Supplies a random sync delay below 10 seconds, in milliseconds.
 */
internal object DelayProvider : () -> Long {
    /**
     * Uniform in 0 until 10000 ms. The bound is exclusive, so 9999 is the largest delay.
     */
    override fun invoke(): Long = Random.nextLong(10_000L)
}
