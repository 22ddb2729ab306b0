/*
 * Holds the avatar images and translated texts for a promotional avatar screen, with helpers for a
 * blank avatar, the combined share text and a single-avatar check.
 */
package app.dogo.externalmodel.model.responses

data class PromoAvatarsResponse(
    val avatars: List<AvatarImageModel>,
    val translations: TranslationTableModel,
) {
    data class AvatarImageModel(
        val id: String,
        val imageUrl: String,
        val seed: String,
        val promptId: String,
    ) {
        companion object {
            fun placeholder(): AvatarImageModel {
                return AvatarImageModel(
                    id = "",
                    imageUrl = "",
                    seed = "",
                    promptId = "",
                )
            }
        }
    }

    data class TranslationTableModel(
        val title: String,
        val topHeader: String,
        val topSubheader: String,
        val bottomHeader: String,
        val bottomSubheader: String,
        val shareText: String,
        val shareTitle: String,
    ) {
        /**
         * The title and the text are joined by a newline: title "Hi" and text "Look" give "Hi",
         * then a line break, then "Look".
         */
        fun fullSharableText(): String = "$shareTitle\n$shareText"
    }

    /**
     * Counts the non-null entries and returns true only for exactly one, so an empty list gives
     * false.
     */
    fun isSingleAvatar(): Boolean = avatars.count { it != null } == 1
}
