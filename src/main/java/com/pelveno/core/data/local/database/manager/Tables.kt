package com.pelveno.core.data.local.database.manager

import java.time.Instant

/** Epoch millis of an ISO instant such as 2024-01-01T10:00:00Z; 0 when it can't be read. */
internal fun isoToMillis(iso: String): Long = runCatching { Instant.parse(iso).toEpochMilli() }.getOrDefault(0L)
