package app.ratelimit

/** The stored daily counts read by [ActionRateLimiter.snapshot]: ads dismissed today and rewards earned today. */
data class RateLimitSnapshot(
    val counts: Int,
    val dayCount: Int,
)
