/*
 * Builds the navigation directions that lead from the chat history screen to a conversation
 * screen, one kind for each of two navigation action ids. Callers go through the companion factory
 * functions, which return the private data classes typed only as NavDirections. Each direction's
 * actionId picks the navigation action, and its arguments getter packs the five fields into a new
 * Bundle under fixed string keys that the receiving screen must read back. The two classes encode
 * their arguments in the same way and differ only in their action id.
 */
package com.kustomer.ui.ui.chathistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.kustomer.core.models.KusInitialMessage
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.model.KusDescribeAttributes
import java.io.Serializable

class KusChatHistoryFragmentDirections private constructor() {
  /**
   * Being a data class, two directions built with equal fields compare equal.
   */
  private data class ActionOpenConversation(
    val describeAttributes: KusDescribeAttributes?,
    val conversationId: String? = "1",
    val conversationTitle: String? = null,
    val defaultMessage: KusInitialMessage? = null,
    val assistantId: String? = null,
  ) : NavDirections {
    override val actionId: Int = ResourceIds.Id.action_open_conversation

    /**
     * The compiler cannot prove that these model types are Parcelable or Serializable, so it warns
     * on the casts; the runtime isAssignableFrom checks below choose which put call actually runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("conversationId", this.conversationId)
            result.putString("conversationTitle", this.conversationTitle)
            // The test is on the class, not the value, so a null defaultMessage is still written
            // under its key as a null entry. If the class is neither Parcelable nor Serializable,
            // the key is simply left out.
            if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                result.putParcelable("defaultMessage", this.defaultMessage as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                result.putSerializable("defaultMessage", this.defaultMessage as Serializable?)
            }
            // Unlike defaultMessage, describeAttributes has no silent fallback, and the missing
            // key would be an error rather than an omission.
            if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                result.putParcelable("describeAttributes", this.describeAttributes as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                result.putSerializable("describeAttributes", this.describeAttributes as Serializable?)
            } else {
                // The exception is thrown whenever arguments is read, not when the direction is
                // built.
                throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putString("assistantId", this.assistantId)
            return result
        }
  }

  private data class ShowConversation(
    val describeAttributes: KusDescribeAttributes?,
    val conversationId: String? = "1",
    val conversationTitle: String? = null,
    val defaultMessage: KusInitialMessage? = null,
    val assistantId: String? = null,
  ) : NavDirections {
    /**
     * Uses the same argument keys and encoding as ActionOpenConversation, with only the action id
     * different.
     */
    override val actionId: Int = ResourceIds.Id.show_conversation

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("conversationId", this.conversationId)
            result.putString("conversationTitle", this.conversationTitle)
            if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                result.putParcelable("defaultMessage", this.defaultMessage as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                result.putSerializable("defaultMessage", this.defaultMessage as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                result.putParcelable("describeAttributes", this.describeAttributes as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                result.putSerializable("describeAttributes", this.describeAttributes as Serializable?)
            } else {
                throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putString("assistantId", this.assistantId)
            return result
        }
  }

  companion object {
    /**
     * For example, actionOpenConversation(attrs) yields conversationId "1", with title, message
     * and assistant id all null.
     */
    public fun actionOpenConversation(
      describeAttributes: KusDescribeAttributes?,
      conversationId: String? = "1",
      conversationTitle: String? = null,
      defaultMessage: KusInitialMessage? = null,
      assistantId: String? = null,
    ): NavDirections = ActionOpenConversation(describeAttributes, conversationId,
        conversationTitle, defaultMessage, assistantId)

    public fun showConversation(
      describeAttributes: KusDescribeAttributes?,
      conversationId: String? = "1",
      conversationTitle: String? = null,
      defaultMessage: KusInitialMessage? = null,
      assistantId: String? = null,
    ): NavDirections = ShowConversation(describeAttributes, conversationId, conversationTitle,
        defaultMessage, assistantId)
  }
}
