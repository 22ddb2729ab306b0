/*
 * Holds the optional inputs for opening the conversation list and reads them from a navigation
 * Bundle by fixed keys. Every missing key becomes null, so an empty Bundle gives an instance with
 * all four fields null.
 */
package com.kustomer.ui.ui.chathistory

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.kustomer.core.models.KusInitialMessage
import com.kustomer.ui.model.KusDescribeAttributes

/**
 * What the conversation list was opened with: the details a new conversation starts with. Every
 * argument is optional.
 */
data class KusChatHistoryFragmentArgs(
    val openNewConversationWithAssistantId: String? = null,
    val openNewConversationWithDefaultMessage: KusInitialMessage? = null,
    val openNewConversationWithDescription: KusDescribeAttributes? = null,
    val openNewConversationWithTitle: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KusChatHistoryFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel this library's
            // KusInitialMessage and KusDescribeAttributes types.
            bundle.classLoader = KusChatHistoryFragmentArgs::class.java.classLoader
            // These key strings must match the names the navigation side writes; a mismatch
            // silently gives null.
            return KusChatHistoryFragmentArgs(
                openNewConversationWithAssistantId = bundle.getString("openNewConversationWithAssistantId"),
                openNewConversationWithDefaultMessage = BundleCompat.getParcelable(
                    bundle, "openNewConversationWithDefaultMessage", KusInitialMessage::class.java,
                ),
                openNewConversationWithDescription = BundleCompat.getSerializable(
                    bundle, "openNewConversationWithDescription", KusDescribeAttributes::class.java,
                ),
                openNewConversationWithTitle = bundle.getString("openNewConversationWithTitle"),
            )
        }
    }
}
