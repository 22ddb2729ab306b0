/*
 * Exposes one shared ThrowableSuppressor, built from the platform implementation on first access.
 */
package app.dogo.suppression

import platform.PlatformThrowableSuppressor

object SuppressionHolder {
    @JvmField
    val SUPPRESSION_HANDLER: ThrowableSuppressor =
        PlatformThrowableSuppressor()
}
