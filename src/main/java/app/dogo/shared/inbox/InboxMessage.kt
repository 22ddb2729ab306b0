package app.dogo.shared.inbox

/** The inbox screens and controller work on the Pelveno inbox messages. */
typealias InboxMessage = PelvenoInboxMessage

/** One page of inbox messages, as [InboxDataSource.loadPage] returns it. */
typealias InboxPage = PelvenoInboxPage
