package api

import app.dogo.externalmodel.model.responses.UserAttachmentResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads a file to the user attachments endpoint.
 */
suspend fun ApiService.uploadAttachment(
  file: File,
  type: String = "image/jpeg"
): UserAttachmentResponse = type.toMediaTypeOrNull().let { mediaType ->
  file.asRequestBody(mediaType).let { requestBody ->
    MultipartBody.Part.createFormData("file", file.name, requestBody).let { part ->
      uploadUserAttachment(part)
    }
  }
}
