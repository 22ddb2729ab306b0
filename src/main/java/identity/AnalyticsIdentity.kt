package identity

import android.content.Context

/**
 * Stand-in for the ad-network identity SDK: keeps a per-install anonymous id and the signed-in
 * user id in shared preferences. Nothing is sent anywhere.
 */
object AnalyticsIdentity {
    private const val PREFS = "analytics_identity"

    private var context: Context? = null

    fun fbAnonymousId(context: Context): String {
        this.context = context.applicationContext
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString("anonymous_id", null)
            ?: java.util.UUID.randomUUID().toString().also { prefs.edit().putString("anonymous_id", it).apply() }
    }

    fun setUserId(userId: String) {
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putString("user_id", userId)?.apply()
    }
}
