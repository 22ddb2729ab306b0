/*
 * Sealed hierarchy whose only subtype here is the Idle object.
 */
package recap.share

sealed class ShareStatus {
    object Idle : ShareStatus()
}
