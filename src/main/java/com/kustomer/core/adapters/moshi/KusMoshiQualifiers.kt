package com.kustomer.core.adapters.moshi

import com.squareup.moshi.JsonQualifier

/** A date string that must be present, read as epoch milliseconds. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class KusDate

/** A date string that may be absent or null, read as epoch milliseconds. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class KusOptionalDate

/** A conversation preview read from its plain-text form. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class KusConvoPreview
