package analytics

import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.EventParams
import app.dogo.shared.models.event.EventPayload
import app.dogo.shared.models.event.EventWithTwoParams

/** The support chat's events: a support screen opened, and a conversation started in it. */
object EventCatalog {
    fun supportOpened(): EventWithTwoParams<EventParams, ContentTypeKey> =
        EventDefinition.create("support_opened").withParameters2(EventParams(), ContentTypeKey())

    fun conversationCreatedEvent(): EventPayload = EventDefinition.create("support_conversation_created").build()
}
