// Stand-in for the consent SDK's configuration object (the SDK is not served by any registry):
// the settings UserTracker fills before it creates the CmpManager.
package net.norrorel.sdk.consentlayer.model

object CmpConfig {
    var id: String = ""
    var domain: String = ""
    var appName: String = ""
    var language: String = ""
    var isDebugMode: Boolean = false
}
