package network.timeouts

import java.net.SocketTimeoutException

/** Construct a SocketTimeoutException with an optional cause. */
public fun socketTimeout(message: String, cause: Throwable?): SocketTimeoutException =
    SocketTimeoutException(message).apply { initCause(cause) }
