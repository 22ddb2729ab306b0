package com.kustomer.ui.repository

import com.kustomer.ui.model.KusSplitChatMessage
import java.util.Comparator

/**
 * Orders [KusSplitChatMessage] objects by their creation time, falling back to the imported time
 * when the creation time is not positive.
 */
internal class ChatMessageTimeComparator : Comparator<KusSplitChatMessage> {
    /**
     * Compares its two arguments for order. Returns zero if the arguments are equal,
     * a negative number if the first argument is less than the second,
     * or a positive number if the first argument is greater than the second.
     */
    override fun compare(o1: KusSplitChatMessage, o2: KusSplitChatMessage): Int {
        // A createdAt of zero or below counts as unset, so importedAt is used instead; for
        // example, createdAt 0 with importedAt 1500 sorts as 1500.
        val timestamp1 =
            o1.createdAt.takeIf { it > 0 } ?: o1.importedAt
        val timestamp2 =
            o2.createdAt.takeIf { it > 0 } ?: o2.importedAt

        return compareValues(timestamp1, timestamp2)
    }
}
