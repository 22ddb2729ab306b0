/*
 * Each variant describes one debug-screen feature setting as a typed value under a string key, and
 * its display name defaults to that key. The boolean, string, long and double variants hold a
 * mutable value. The enum and JSON-array variants hold immutable values together with the list of
 * allowed choices.
 */
package app.dogo.com.dogo_android.debug.features

sealed class DebugFeatureItem {

    abstract val key: String

    data class StringDebugFeatureItem(
        override val key: String,
        val name: String = key,
        var stringValue: String
    ) : DebugFeatureItem()

    data class BooleanDebugFeatureItem(
        override val key: String,
        val name: String = key,
        var booleanValue: Boolean
    ) : DebugFeatureItem()

    data class LongDebugFeatureItem(
        override val key: String,
        val name: String = key,
        var longValue: Long
    ) : DebugFeatureItem()

    data class DoubleDebugFeatureItem(
        override val key: String,
        val name: String = key,
        var doubleValue: Double
    ) : DebugFeatureItem()

    data class EnumDebugFeatureItem(
        override val key: String,
        val name: String = key,
        val stringValue: String,
        val selectionList: List<String>
    ) : DebugFeatureItem()

    /**
     * Unlike the enum variant, this one holds a list of chosen values, presumably drawn from
     * selectionList.
     */
    data class JsonArrayDebugFeatureItem(
        override val key: String,
        val name: String = key,
        val listValue: List<String>,
        val selectionList: List<String>
    ) : DebugFeatureItem()
}
