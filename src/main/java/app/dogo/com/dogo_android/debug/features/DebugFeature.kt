/*
 * Turns each DebugFeatureItem into a typed row for the Feature Enabler. Every row has a key and a
 * title, plus a value whose type sets how it is edited. Enum and JSON-array rows also carry the
 * options to pick from. from is the single place where items become rows.
 */
package app.dogo.com.dogo_android.debug.features

/**
 * One remote-config flag as the Feature Enabler screen shows it: a key, a title and a typed value.
 */
sealed class DebugFeature {
    /**
     * The remote-config key the row reads and overrides.
     */
    abstract val key: String
    /**
     * Filled from the item's name.
     */
    abstract val title: String

    data class ToggleFeature(override val key: String, override val title: String, val value: Boolean) : DebugFeature()

    data class TextFeature(override val key: String, override val title: String, val value: String) : DebugFeature()

    /** A numeric flag edited as a decimal number. */
    data class IntFeature(override val key: String, override val title: String, val value: Double) : DebugFeature()

    /**
     * Keeps the whole Long, so large values are not rounded as they would be in a Double.
     */
    data class LongFeature(override val key: String, override val title: String, val value: Long) : DebugFeature()

    /**
     * value is expected to be one of options; nothing here checks that.
     */
    data class EnumFeature(
        override val key: String,
        override val title: String,
        val value: String,
        val options: List<String>,
    ) : DebugFeature()

    /**
     * value holds the current selection, and options lists what may be chosen.
     */
    data class JsonArrayFeature(
        override val key: String,
        override val title: String,
        val value: List<String>,
        val options: List<String>,
    ) : DebugFeature()

    companion object {
        /**
         * Since this when has no else branch, adding a DebugFeatureItem subtype stops this from
         * compiling until it is mapped here. Note that Double items become IntFeature.
         */
        fun from(item: DebugFeatureItem): DebugFeature = when (item) {
            is DebugFeatureItem.BooleanDebugFeatureItem -> ToggleFeature(item.key, item.name, item.booleanValue)
            is DebugFeatureItem.StringDebugFeatureItem -> TextFeature(item.key, item.name, item.stringValue)
            is DebugFeatureItem.DoubleDebugFeatureItem -> IntFeature(item.key, item.name, item.doubleValue)
            is DebugFeatureItem.LongDebugFeatureItem -> LongFeature(item.key, item.name, item.longValue)
            is DebugFeatureItem.EnumDebugFeatureItem -> EnumFeature(item.key, item.name, item.stringValue, item.selectionList)
            is DebugFeatureItem.JsonArrayDebugFeatureItem ->
                JsonArrayFeature(item.key, item.name, item.listValue, item.selectionList)
        }
    }
}
