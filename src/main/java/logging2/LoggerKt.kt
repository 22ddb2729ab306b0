package logging2

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Returns the logger registered under the given [name].
 */
fun createLogger(name: String): Logger = LoggerFactory.getLogger(name)
