/*
 * Tells whether a dog of the cached user already has a name, ignoring case and outer spaces.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.service.UserLocalCacheService

class DogNameValidator(private val userLocalCacheService: UserLocalCacheService) {

    companion object

    fun isDogNameTaken(name: String): Boolean {
        val trimmed = name.trim().lowercase()
        // Null names count as empty, so a blank input matches them.
        return userLocalCacheService.getUser().dogs.values.any { dog ->
            dog.name.orEmpty().trim().lowercase() == trimmed
        }
    }
}
