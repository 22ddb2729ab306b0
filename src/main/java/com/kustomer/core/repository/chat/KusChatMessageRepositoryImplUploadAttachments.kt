/*
 * Uploads attachments in order: each is posted to the chat service, recorded with its local link,
 * then its file is sent with uploadAttachmentOnS3 using meta parsed from the response's raw JSON.
 * The first exception stops the loop and returns an Error. A null list returns Success with an
 * empty list.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatAttachmentMeta
import com.kustomer.core.models.chat.KusChatAttachmentNetworkPostBody
import com.kustomer.core.models.chat.KusUploadAttachment
import com.kustomer.core.utils.log.KusLog
import retrofit2.HttpException

/**
 * Attachments are a two-step process: the attachment is first posted to the
 * chat API, then the file is uploaded to S3 using the returned upload meta.
 */
internal suspend fun KusChatMessageRepositoryImpl.uploadAttachments(
    attachments: List<KusUploadAttachment>?
): KusResult<List<KusChatAttachment>> {
    val kusChatAttachments = mutableListOf<KusChatAttachment>()

    return try {
        attachments?.forEach { attachment ->
            val kusChatAttachment = service.postChatAttachment(
                KusChatAttachmentNetworkPostBody(
                    name = attachment.name,
                    contentLength = attachment.contentLength,
                    contentType = attachment.contentType
                )
            )
            kusChatAttachment.setLink(attachment.localFileUri)
            // The attachment is recorded before its upload, so it stays here even if a later step
            // throws.
            localAttachmentDetails.add(kusChatAttachment)

            val meta = moshi.adapter(
                KusChatAttachmentMeta::class.java
            ).fromJson(kusChatAttachment.rawJson ?: "")

            // When no meta is parsed, the upload is skipped, but the attachment is still added
            // below.
            meta?.let { attachmentMeta ->
                val response = uploadAttachmentOnS3(
                    attachment = attachment,
                    uploadMeta = attachmentMeta
                )
                // Turns a non-2xx upload response into an exception, so it reaches the catch block
                // below.
                if (!response.isSuccessful) throw HttpException(response)
            }
            kusChatAttachments.add(kusChatAttachment)
        }
        KusResult.Success(kusChatAttachments)
    } catch (e: Exception) {
        KusLog.kusLogError("Error while uploading attachments", e)
        KusResult.Error(e)
    }
}
