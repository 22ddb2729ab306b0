package com.kustomer.core

import com.kustomer.core.utils.extensions.jsonFromBase64EncodedJsonString
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object KustomerCoreManager {

    /**
     * Substring checks run in order, so a domain containing both names maps to "helpapp". Anything
     * else, including the default, maps to "dranebex".
     */
    internal fun kbHostDomain(): String {
        val hostDomain = KustomerCore.hostDomain()

        return if (hostDomain.contains("helpapp")) {
            "helpapp"
        } else if (hostDomain.contains("helpsimply")) {
            "helpsimply"
        } else {
            "dranebex"
        }
    }

    /**
     * Throws AssertionError, an Error rather than an Exception. The key needs at least three
     * dot-separated parts, and the second is decoded as base64 JSON.
     */
    fun verifyApiKeyAndGetOrgInfo(apiKey: String): KustomerAPIInfo {
        if (apiKey.trim().isBlank()) {
            throw AssertionError("Kustomer requires a valid API key")
        }

        val chunks = apiKey.split(".")
        if (chunks.size <= 2) {
            throw AssertionError("Kustomer API key has unexpected format")
        }

        val jwt = chunks[1].jsonFromBase64EncodedJsonString()
        val orgId = jwt.getString("org")
        val orgName = jwt.getString("orgName")
        val podName = jwt.getString("pod")

        if (orgName.isNullOrBlank()) {
            throw AssertionError("Kustomer API key missing expected field: orgName")
        }

        val roles = jwt.getJSONArray("roles")
        // Exactly one role, "org.tracking", is allowed. Extra roles are rejected even if that one
        // is present.
        if (roles.length() != 1 || roles[0] != "org.tracking") {
            throw AssertionError("Kustomer API key contains invalid roles. Use API key with only `org.tracking` role")
        }

        return KustomerAPIInfo(orgId, orgName, podName)
    }

    /**
     * The chat provider is initialised before agent messages are marked delivered. coroutineScope
     * holds setup open until that launched step completes.
     */
    suspend fun setup() {
        val context = KustomerCore.instance.getContext()

        val chatProvider = KusServiceLocator.getChatProvider(context)
        chatProvider.init()

        coroutineScope {
            launch {
                KusServiceLocator.provideChatMessageRepository(context)
                    .markNewAgentMessagesDelivered()
            }
        }
    }
}
