/*
 * provide() in the companion always returns null.
 */
package provider

internal interface Provider {
    companion object {
        fun provide(): Provider? = null
    }
}
