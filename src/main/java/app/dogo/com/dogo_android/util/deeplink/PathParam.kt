package app.dogo.com.dogo_android.util.deeplink

/**
 * Wildcard path parameters (`{name}`) used in spec paths.
 *
 * `PathParam` represents segments in the `path` portion of a spec that correspond to parameter placeholders
 * (for example `/ticket/{ticket_id}`). [wildcardKey] is the literal string used in the spec (e.g. "{submission_id}").
 */
public enum class PathParam(public val wildcardKey: String) {
    /**
     * Keys should be unique and appear at most once per spec path, because the path lookup picks
     * the first matching position.
     */
    TicketId("{ticket_id}"),
    ArticleId("{article_id}"),
    SubmissionId("{submission_id}"),
    TrickId("{trick_id}"),
    InviteId("{invite_id}"),
    KnowledgeBaseId("{knowledge_id}"),
    CourseId("{course_id}"),
    PromoCampaign("{campaign}"),
    PromoStage("{stage}")
    ;

    public companion object {
        /**
         * Returns true if [segment] equals the [wildcardKey] of one of the entries.
         * Used when parsing spec paths to distinguish literal segments from parameter placeholders.
         */
        public fun isWildcard(segment: String): Boolean {
            // Exact, case-sensitive comparison, so a placeholder not listed here stays a literal
            // segment.
            return values().any { it.wildcardKey == segment }
        }
    }

    override fun toString(): String = wildcardKey
}
