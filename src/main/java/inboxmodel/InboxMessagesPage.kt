/*
 * Gives talvanex.TalvaNexMessages the local name InboxMessagesPage in this package.
 */
package inboxmodel

typealias InboxMessagesPage = talvanex.TalvaNexMessages
