/*
 * Holds dog profile event definitions. Only breed selection carries a parameter, and deletion
 * declares an empty list. The three private entries stop at create.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.BreedIdParam
import app.dogo.shared.models.event.EventDefinition

object DogProfileEvents {
	val dogBreedSelected = EventDefinition.create("dog_breed_selected").withOneParam(BreedIdParam())
	val dogDeleteTapped = EventDefinition.create("dog_delete_tapped").withoutParams()
	private val dogGenderSelected = EventDefinition.create("dog_gender_selected")
	private val profileAvatarChooseStart = EventDefinition.create("profile_avatar_choose_start")
	private val dogEditSaved = EventDefinition.create("dog_edit_saved")
}
