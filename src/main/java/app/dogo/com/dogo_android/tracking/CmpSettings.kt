/*
 * Holds consent management settings (id, domain and app name), with one shared default instance
 * returned by getDefault.
 */
package app.dogo.com.dogo_android.tracking

data class CmpSettings(
    val id: String,
    val domain: String,
    val appName: String
) {
    companion object {
        private val DEFAULT = CmpSettings(
            "YOUR_CMP_ID",
            "c.delivery.norrorel.net",
            "Example App"
        )

        fun getDefault(): CmpSettings = DEFAULT
    }
}
