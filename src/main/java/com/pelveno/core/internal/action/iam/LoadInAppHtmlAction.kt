package com.pelveno.core.internal.action.iam

import com.google.gson.Gson
import com.pelveno.core.data.local.database.manager.UsersDatabaseManager
import com.pelveno.core.data.local.file.FileStorage
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutParams
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutType
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import html.InAppHtml
import kotlinx.coroutines.withContext
import sync.TriState
import user.PendingUserEntity
import user.UserProfile

/**
 * Reads the in-app base HTML from local file storage and exchanges its `${...}` placeholders for
 * values — `${documentModel}` for the message model, whose `${firstName}`-style personalisation
 * fields are filled from the user attributes in the local user cache.
 */
internal class LoadInAppHtmlAction(
    private val files: FileStorage,
    private val usersDb: UsersDatabaseManager,
    private val dispatchers: Dispatchers,
    private val newId: () -> String,
    private val runner: ActionRunner,
) : InAppRenderer {

    /** Fetches and builds the HTML we should show for this [message]. */
    override suspend fun show(message: InAppMessage): Result<InAppHtml> =
        runner.run("LoadInAppHtml") { trace ->
            trace.recordValues("messageId" to message.messageId)
            // The file read and the database query block, so the whole build runs on the IO
            // dispatcher.
            withContext(dispatchers.io) {
                // Missing content throws IllegalArgumentException before any file or database
                // work.
                val content = requireNotNull(message.content) { "in-app message has no content" }
                val baseHtml = trace.step("read base html from file") { files.readBaseHtml() }
                val model = modelJson(content)
                val personalised = personalise(trace, model)

                // Every occurrence is replaced; `${personalisation}` always becomes an empty
                // object.
                InAppHtml(
                    id = newId(),
                    htmlContent = baseHtml
                        .replace("\${documentModel}", personalised)
                        .replace("\${personalisation}", "{}"),
                    layoutType = layoutTypeOrDefault(content),
                    layoutParams = content.layoutParams
                        ?: InAppLayoutParams(InAppLayoutParams.Position.TOP),
                )
            }
        }

    /** JSON string of the in-app model, or `{}` when the spec omits the model. */
    private fun modelJson(content: InAppMessageContent): String {
        return content.model?.toString() ?: "{}"
    }

    /** Substitutes the personalisation placeholders with the latest known user attributes. */
    private suspend fun personalise(trace: ActionTrace, model: String): String {
        // Skip the database / Gson work entirely
        if (!placeholderPattern.containsMatchIn(model)) return model

        val latest = trace.step("load latest user attributes from local database") {
            UserAttributes.fromUsers(usersDb.getUsers())
        }

        // Tags missing from the map stay in the text unchanged.
        return personalisationFields.entries.fold(model) { acc, (tag, provider) ->
            acc.replace("\${$tag}", jsonEscape(latest.resolveField(provider)))
        }
    }

    private fun jsonEscape(value: String): String = gson.toJson(value).removeSurrounding("\"")

    // Applying layout defaults
    private fun layoutTypeOrDefault(content: InAppMessageContent): InAppLayoutType =
        content.layoutType ?: InAppLayoutType.FULL

    companion object {
        /**
         * Greedy and single-line: any `${` ... `}` on one line counts, including tags not in the
         * map.
         */
        private val placeholderPattern = Regex("""\$\{.+\}""")
        private val gson = Gson()

        /** Personalisation placeholder name mapped to how to read the attribute it stands for. */
        private val personalisationFields: Map<String, (UserProfile) -> String?> = mapOf(
            "firstName" to UserProfile::firstName,
            "lastName" to UserProfile::lastName,
            "email" to UserProfile::email,
            "phone" to UserProfile::phone,
            "languageCode" to UserProfile::languageCode,
            "timeZone" to UserProfile::timeZone,
            "address" to { it.address?.text },
            "marketId" to UserProfile::marketId,
        )
    }

    /**
     * Lookup is per field, so a pending profile with a null field falls back to the synced
     * profile's value for that field.
     */
    private class UserAttributes(
        private val pendingProfile: UserProfile?,
        private val syncedProfile: UserProfile?,
    ) {

        /** Resolves a field by preferring the pending profile, then the synced one, then `""`. */
        fun resolveField(field: (UserProfile) -> String?): String =
            pendingProfile?.let(field) ?: syncedProfile?.let(field).orEmpty()

        companion object {
            /**
             * Derives the latest users by [syncState]: the newest pending (unsynced) record and
             * the first synced record.
             */
            fun fromUsers(users: List<PendingUserEntity>): UserAttributes {
                // Newest unsynced record by timestamp; on equal timestamps the first in list order
                // wins. Any other TriState value is ignored.
                val pending = users
                    .asSequence()
                    .filter { it.syncState == TriState.FALSE }
                    .maxByOrNull { it.timestamp }
                // The synced record is picked by list order, not timestamp. An empty list leaves
                // both profiles null, so every field resolves to "".
                val synced = users.firstOrNull { it.syncState == TriState.TRUE }

                return UserAttributes(pending?.profile, synced?.profile)
            }
        }
    }
}
