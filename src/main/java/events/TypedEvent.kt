package events

import session.SessionEventType

/** A lifecycle [event] with the group ([type]) that decides whether it is logged. */
data class TypedEvent(val event: Event, val type: SessionEventType)
