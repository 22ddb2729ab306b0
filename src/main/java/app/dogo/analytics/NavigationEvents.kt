/*
 * Two navigation tap events with empty parameter lists; the dog name bar entry is private.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition

object NavigationEvents {
	private val dogProfileFromDogNameBarTapped =
		EventDefinition.create("dog_profile_from_dog_name_bar_tapped").withoutParams()
	val mobileInboxTapped = EventDefinition.create("mobile_inbox_tapped").withoutParams()
}
