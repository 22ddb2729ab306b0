/*
 * Exposes a fixed set of default ids through a companion object.
 */
package app.config

open class DefaultValues {
    companion object {
        private const val version = 1
        val defaultIds = setOf(7, 20)
    }
}
