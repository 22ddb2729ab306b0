package model

/** An opened inbox message, under the name its callers import. */
typealias InboxMessage = com.pelveno.core.data.local.model.inbox.InboxMessage
