/*
 * Sends changes to one dog to the backend and keeps the local copy in step. Each field method
 * builds a RemoteDogModel with only that field set and hands it to update, which sends a
 * DogUpdateRequest and saves the dog the response returns through UserRepository. createDog saves
 * the created dog and then reads its profile back from the repository. uploadAvatar first copies
 * the picture to a temporary file, uploads it as an attachment, and then sets the attachment id as
 * the dog's avatar.
 */
package app.dogo.com.dogo_android.repository.interactor

import android.content.Context
import android.net.Uri
import api.ApiService
import api.uploadAttachment
import app.dogo.com.dogo_android.enums.Gender
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import app.dogo.externalmodel.model.requests.DogUpdateRequest
import java.io.File
import java.time.Instant
import java.time.ZoneOffset

/**
 * Changes a dog on the backend and stores the dog it returns.
 */
class DogUpdateInteractor(
    private val context: Context,
    private val apiClient: ApiService,
    private val userRepository: UserRepository,
) {
    suspend fun updateDogName(dogId: String, name: String) =
        update(dogId, RemoteDogModel(name = name))

    suspend fun updateDogGender(dogId: String, gender: Gender) =
        update(dogId, RemoteDogModel(gender = gender.tag))

    /** A custom breed has no id and is sent by its name. */
    suspend fun updateDogBreed(dogId: String, breed: DogBreed) =
        update(
            dogId,
            if (breed.isCustom || breed.id == null) RemoteDogModel(customBreed = breed.name) else RemoteDogModel(breedId = breed.id),
        )

    /** Creates a dog named [name] on the backend and stores it. */
    suspend fun createDog(name: String): DogProfile {
        // The dog is saved before it is read back, so the returned profile comes from
        // UserRepository rather than straight from the response.
        val dog = apiClient.createDog(DogCreateRequest(RemoteDogModel(name = name))).dog
        userRepository.saveDog(dog)
        return userRepository.getDogProfileById(dog.id)
    }

    /**
     * The birthday is stored as the UTC date of [birthdayTimeMillis].
     */
    suspend fun updateDogBirthday(dogId: String, birthdayTimeMillis: Long) =
        update(
            dogId,
            RemoteDogModel(
                birthday = Instant.ofEpochMilli(birthdayTimeMillis).atZone(ZoneOffset.UTC).toLocalDate().toString(),
                birthdayExact = true,
            )
        )

    /**
     * This does the same as updateDogBirthday under another name.
     */
    suspend fun updateBirthday(id: String, timeMs: Long) = updateDogBirthday(id, timeMs)

    suspend fun updateDog(dogId: String, birthdayTimeMillis: Long) = updateDogBirthday(dogId, birthdayTimeMillis)

    /**
     * Uploads the picture at [avatarUri] and makes it the dog's avatar.
     */
    suspend fun uploadAvatar(dogId: String, avatarUri: Uri) {
        // The picture is copied into a cache-dir temporary file because uploadAttachment takes a
        // File. The finally block deletes that file whether the upload succeeds or throws.
        val file = File.createTempFile("avatar", ".jpg", context.cacheDir)
        try {
            // openInputStream may return null, and requireNotNull turns that into an
            // IllegalArgumentException that names the Uri.
            context.contentResolver.openInputStream(avatarUri).use { input ->
                requireNotNull(input) { "Cannot read $avatarUri" }
                file.outputStream().use { input.copyTo(it) }
            }
            val attachment = apiClient.uploadAttachment(file)
            update(dogId, RemoteDogModel(avatarAttachmentId = attachment.attachmentId))
        } finally {
            file.delete()
        }
    }

    /**
     * Every field update goes through this method, and the dog the backend returns replaces the
     * stored one.
     */
    private suspend fun update(dogId: String, dog: RemoteDogModel) {
        val response = apiClient.updateDogData(dogId, DogUpdateRequest(dog))
        userRepository.saveDog(response.dog)
    }
}
