/*
 * Lists ad formats, each mapping a format id to an ad unit id, alongside the active format's id.
 */
package app.dogo.externalmodel.model

data class AdConfigModel(
    val ad_formats: List<AdFormat>,
    val active_format_id: String
) {
    data class AdFormat(
        val format_id: String,
        val ad_unit_id: String
    )
}
