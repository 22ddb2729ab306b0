package session

/** Which lifecycle event groups are logged; every group is on by default. */
data class SessionEventConfig(
    val appLifecycle: Boolean = true,
    val foregroundLifecycle: Boolean = true,
    val push: Boolean = true,
    val sessionStart: Boolean = true,
    val sessionEnd: Boolean = true,
) {
    class Builder {
        fun create(): SessionEventConfig = SessionEventConfig()
    }

    companion object {
        val defaults: Builder get() = Builder()
    }
}
