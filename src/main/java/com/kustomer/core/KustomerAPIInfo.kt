package com.kustomer.core

/** What the API key says about the org: its id, name and the pod that serves it. */
data class KustomerAPIInfo(
    val orgId: String,
    val orgName: String,
    val podName: String,
)
