package app.dogo.com.dogo_android.util.deeplink

/**
 * Query parameter keys and special tokens used in deeplink specs.
 *
 * `QueryParam` enumerates query parameter names (for example `dog`, `code`, `token`). Two companion
 * constants represent the special placeholder values used in a spec to indicate whether a parameter
 * is required or optional.
 */
public enum class QueryParam(public val key: String) {
    /**
     * The parser reads this key to set dogId on every MainFlow result.
     */
    DogId("dog"),
    Code("code"),
    Token("token"),
    Config("config"),
    Tag("tag"),
    Link("link"),
    InvitationId("invitationId"),
    VerifyEmail("verifyEmail"),
    Segment("segment"),
    Campaign("campaign"),
    Category("category"),
    Tab("tab"),
    Screen("screen"),
    UtmSource("utm_source");

    /**
     * Interpolating an entry into a string yields its wire name, not the enum name.
     */
    override fun toString(): String = key

    /**
     * Spec values other than these two tokens still become parameter segments, just without an
     * explicit required flag. Matching is exact string equality.
     */
    public companion object {
        // used in the specification to indicate that a parameter is required along with its name in a spec example
        public const val REQUIRED_PARAM: String = "{required}"

        // used in the specification to indicate that a parameter is optional along with its name in a spec example
        public const val OPTIONAL_PARAM: String = "{optional}"
    }
}
