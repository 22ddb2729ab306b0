/*
 * Defines the UI-side models of the support screens and the mappers from core models to them.
 * These cover conversations for the history list, satisfaction cards, template-message choices,
 * picked files and knowledge base articles, plus the listener interfaces that item views call back
 * on. The mappers mostly copy fields and derive a few display values, such as the relative time
 * since the last message and whether a survey has follow-up questions.
 */
package com.kustomer.ui.model

import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateUtils
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationPreview
import com.kustomer.core.models.chat.KusKObjectAction
import com.kustomer.core.models.chat.KusMLLChild
import com.kustomer.core.models.chat.KusMessageAction
import com.kustomer.core.models.chat.KusMessageTemplateType
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusSatisfactionScale
import com.kustomer.core.models.chat.KusUser
import com.kustomer.core.models.kb.KusKbArticle

/** A conversation as the history list shows it. */
data class KusUIConversation(
    val id: String,
    val title: String?,
    val user: KusUser?,
    val preview: KusConversationPreview?,
    val lastMessageAt: Long?,
    val timeSinceLastMessage: String?,
    val hasEnded: Boolean,
    val unreadMessageCount: Int,
)

/**
 * The title is the given user's display name, so it is null when no user is passed.
 */
fun KusConversation.toUIConversation(user: KusUser?): KusUIConversation =
    KusUIConversation(
        id = id,
        title = user?.displayName,
        user = user,
        preview = preview,
        lastMessageAt = lastMessageAt,
        timeSinceLastMessage = lastMessageAt?.let {
            /**
             * Computed once, at mapping time, against the current clock and in whole minutes or
             * coarser. A message 90 seconds old reads as one minute ago, and the text does not
             * change until the conversation is mapped again.
             */
            DateUtils.getRelativeTimeSpanString(it, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        },
        hasEnded = isConversationClosed,
        unreadMessageCount = unreadMessageCount,
    )

/** A satisfaction survey card in the chat. */
internal data class KusUIChatSatisfaction(
    val id: String,
    val introduction: String?,
    val ratingPrompt: String?,
    val scale: KusSatisfactionScale?,
    val rating: Int?,
    val lockedAt: Long?,
    val hasFollowupQuestion: Boolean,
    val user: KusUser?,
    val createdAt: Long?,
)

/**
 * lockedAt takes the satisfaction's own lock time first and falls back to the response's.
 * hasFollowupQuestion is true only when the form has at least one question, so a null form or a
 * null question list gives false.
 */
internal fun KusSatisfaction.asUIModel(user: KusUser?): KusUIChatSatisfaction =
    KusUIChatSatisfaction(
        id = id,
        introduction = form?.introduction,
        ratingPrompt = form?.ratingPrompt,
        scale = form?.scale,
        rating = response?.rating,
        lockedAt = lockedAt ?: response?.lockedAt,
        hasFollowupQuestion = !form?.questions.isNullOrEmpty(),
        user = user,
        createdAt = createdAt,
    )

/**
 * Called by the rating card. The second method carries whether the form is already locked.
 */
internal interface SatisfactionRatingItemListener {
    fun onRatingClicked(rating: Int, satisfaction: KusUIChatSatisfaction)

    fun changeFeedbackClicked(satisfaction: KusUIChatSatisfaction, isLocked: Boolean)
}

/** The choices a template message offers under it: reply chips, articles, list cards or a tree. */
internal data class KusQuickReply(
    val type: KusMessageTemplateType,
    val quickReplyMessageTemplateAction: List<KusMessageAction>? = null,
    val deflectKBTemplateArticles: List<KusKbArticle>? = null,
    val followupText: String? = null,
    val sentByUser: KusUser? = null,
    val shouldLockInput: Boolean = true,
    val mllSelections: List<KusMLLChild>? = null,
    val listMessageTemplate: List<KusKObjectAction>? = null,
) {
    /**
     * These getters return the same lists as the constructor fields, under shorter names.
     */
    val actions: List<KusMessageAction>? get() = quickReplyMessageTemplateAction
    val children: List<KusMLLChild>? get() = mllSelections
    val listActions: List<KusKObjectAction>? get() = listMessageTemplate
    val user: KusUser? get() = sentByUser
}

/**
 * The knowledge base, answer feedback and tree selections also pass the whole quick reply, so the
 * handler can see its type and sender.
 */
internal interface QuickReplyClickListener {
    fun chipSelected(action: KusMessageAction)

    fun kbChipSelected(action: KusMessageAction, quickReply: KusQuickReply)

    fun answerFeedbackChipSelected(action: KusMessageAction, quickReply: KusQuickReply)

    fun mllChipSelected(mllItem: KusMLLChild, quickReply: KusQuickReply)

    fun kObjectActionSelected(action: KusKObjectAction)
}

/** Why messages could not be loaded. */
internal enum class KusUIChatMessageError { AUTH_ERROR, OTHER_ERROR }

/** Attributes given when support is opened: custom conversation fields. */
data class KusDescribeAttributes(
    val custom: HashMap<String, String>? = null,
) : java.io.Serializable

/** A file the customer picked, with what the chat input shows of it. */
internal sealed class KusThumbnailFile(open val uri: Uri) {
    /**
     * These are filled in after construction. Because they are not constructor properties, they
     * take no part in the subclasses' data-class equality, and fileSize reads 0 until it is set.
     */
    var fileType: String? = null
    var fileName: String? = null
    var fileSize: Long = 0L
    var displayFileSize: String? = null

    data class Image(override val uri: Uri, val thumbnail: Bitmap?) : KusThumbnailFile(uri)

    data class Document(override val uri: Uri) : KusThumbnailFile(uri)
}

/** An article ready to show: the page url to load. */
internal data class KusUIKbArticle(
    val id: String,
    val title: String,
    val lang: String,
    val slug: String,
    val hash: String,
    val url: String,
)

/**
 * The url is taken as given, not built from the article's slug, lang or hash.
 */
internal fun KusKbArticle.asUIModel(articleUrl: String): KusUIKbArticle =
    KusUIKbArticle(id = id, title = title, lang = lang, slug = slug, hash = hash, url = articleUrl)
