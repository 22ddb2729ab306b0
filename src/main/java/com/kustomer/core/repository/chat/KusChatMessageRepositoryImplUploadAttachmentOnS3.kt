/*
 * Builds a multipart form from an attachment's upload fields and file bytes, then posts it to the
 * upload URL given in the meta.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.models.chat.KusChatAttachmentMeta
import com.kustomer.core.models.chat.KusUploadAttachment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

internal suspend fun KusChatMessageRepositoryImpl.uploadAttachmentOnS3(
    attachment: KusUploadAttachment,
    uploadMeta: KusChatAttachmentMeta
): Response<Unit> {
    // Each upload field is sent as its own text/plain form part.
    val fieldsMap = uploadMeta.meta.upload.fields.map { (key, value) ->
        key to value.toRequestBody("text/plain".toMediaTypeOrNull())
    }.toMap()

    // The whole byte array is sent, typed by the Content-Type field; a missing field becomes the
    // string "null", which parses to no media type.
    val fileRequestBody = attachment.fileBytes.toRequestBody(
        uploadMeta.meta.upload.fields["Content-Type"].toString().toMediaTypeOrNull(),
        0, attachment.fileBytes.size
    )
    val filePart = MultipartBody.Part.createFormData("file", attachment.name, fileRequestBody)

    // The response is returned unchecked, so the caller must test isSuccessful.
    return service.uploadAttachmentOnS3(
        url = uploadMeta.meta.upload.url,
        params = fieldsMap,
        file = filePart
    )
}
