/*
 * Two parameterless event definitions for the link and change-email taps.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition

object EmailChangeEvents {
    val sendNewLinkTapped = EventDefinition.create("send_new_link_tapped").withoutParams()
    val changeEmailTapped = EventDefinition.create("change_email_tapped").withoutParams()
}
