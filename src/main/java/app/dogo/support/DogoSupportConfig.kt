/*
 * Groups the endpoints, keys, optional identity and display options that a support session starts
 * with.
 */
package app.dogo.support

data class DogoSupportConfig(
    val supabaseUrl: String,
    val supabaseAnonKey: String,
    val apiBaseUrl: String,
    val sdkApiKey: String?,
    val userId: String?,
    val customer: DogoSupportCustomer?,
    val idTokenProvider: IdTokenProvider?,
    val showPersonaPicker: Boolean,
    val initialConversationId: String?,
) {
    /**
     * False when either value is empty or whitespace-only.
     */
    val hasSupabaseCredentials: Boolean
        get() = supabaseUrl.isNotBlank() && supabaseAnonKey.isNotBlank()
}
