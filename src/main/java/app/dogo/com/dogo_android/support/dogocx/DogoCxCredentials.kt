/*
 * Supabase and API endpoints and keys that DogoCxClient copies into its config.
 */
package app.dogo.com.dogo_android.support.dogocx

data class DogoCxCredentials(
    val supabaseUrl: String,
    val supabaseAnonKey: String,
    val apiBaseUrl: String,
    val sdkApiKey: String,
)
