package com.kustomer.ui.ui.chat

/** Whether the chat shows its scroll-to-bottom button, and whether the button says new messages came. */
data class ScrollButtonState(
    val shouldShowButton: Boolean,
    val shouldShowNewMessageText: Boolean,
)
