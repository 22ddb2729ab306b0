/*
 * Returns the first "id_name" value, or null when the key is missing or its list is empty.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

fun Map<String, List<String>>.getIdName(): String? {
    return get("id_name")?.firstOrNull()
}
