package app.dogo.shared.models.event

/**
 * Combines a list name and a field name for Pelveno.
 */
data class PelvenoField(
    val list: String,
    val name: String
) {
    /**
     * For example, list "APP" and name "dogName" give "APP.DOGNAME".
     */
    val upperCaseKey: String
        get() = "$list.$name".uppercase()
    
    companion object {
        // Every field built here uses the "APP" list.
        fun create(name: String): PelvenoField {
            return PelvenoField("APP", name)
        }
    }
}
