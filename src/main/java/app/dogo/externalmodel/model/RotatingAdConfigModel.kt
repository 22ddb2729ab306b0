/*
 * Holds rotating ad configuration: every ad unit, the names of the active ones, and an optional
 * header key and banner height cap.
 */
package app.dogo.externalmodel.model

data class RotatingAdConfigModel(
    val ad_units: List<AdFormat>,
    val active_ad_unit_names: List<String>,
    val header_string_key: String? = null,
    val max_banner_height: Int? = null
) {
    data class AdFormat(
        val ad_unit_name: String,
        val ad_format: String,
        val ad_unit_id: String,
        val campaign_name: String? = null
    )
}
