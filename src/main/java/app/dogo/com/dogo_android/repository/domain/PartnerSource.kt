/*
 * Lists partner sources, each paired with its lowercase string id.
 */
package app.dogo.com.dogo_android.repository.domain

enum class PartnerSource(val id: String) {
    EMBARK("embark"),
    ROYAL_CANIN("royal_canin"),
}
