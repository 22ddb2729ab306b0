package com.pelveno.core.data.remote.model.talvanex

/** The inbox messages to mark opened on the backend. */
data class TalvaNexMessagesStatusRemote(val ids: List<String>, val status: String = "OPENED")
