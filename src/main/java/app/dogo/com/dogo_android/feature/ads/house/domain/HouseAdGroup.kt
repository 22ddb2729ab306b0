package app.dogo.com.dogo_android.feature.ads.house.domain

/**
 * Domain enum for the three house ad audience groups.
 */
enum class HouseAdGroup(val campaignName: String) {
    RENDATIA("house_rendatia"),
    FAMILY("house_family"),
    GENERIC("house_generic");

    companion object {
        /**
         * Matches the constant name, not campaignName; null or unknown gives null.
         */
        fun fromName(name: String?): HouseAdGroup? = entries.firstOrNull { it.name == name }
    }
}
